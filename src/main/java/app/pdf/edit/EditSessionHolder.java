/*
 * Holds the single EditSession instance, created at class initialization.
 */
package app.pdf.edit;

public abstract class EditSessionHolder {
    public static final EditSession instance;
    static {
        instance = new EditSession();
    }
}
