/*
 * A single-method contract that returns an int from getDialogXSafetyMode.
 */
package app.ui;

public interface SafetyModeProvider {
    int getDialogXSafetyMode();
}
