/*
 * Holds a ComponentProvider built once at class initialization.
 */
package app.pdf.edit;

import app.heartbeat.ComponentProvider;

public abstract class ComponentProviderHolder {
    public static final ComponentProvider provider;

    static {
        provider = new ComponentProvider(22);
    }
}
