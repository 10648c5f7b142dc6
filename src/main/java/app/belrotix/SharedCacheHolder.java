/*
 * Holds one BelroTixEditor, created at class load and shared process-wide.
 */
package app.belrotix;

public abstract class SharedCacheHolder {
    public static final BelroTixEditor INSTANCE = new BelroTixEditor();
}
