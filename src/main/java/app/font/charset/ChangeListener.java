/*
 * A single no-argument callback; ObservableList invokes it after each overridden mutation.
 */
package app.font.charset;

public interface ChangeListener {
    void onChange();
}
