/*
 * Checked exception with no fields, message or behavior of its own.
 */
package dialog;

public final class DialogException extends Exception { }
