/*
 * Exposes one ComponentHolder, built with argument 11 when the class loads.
 */
package app.pdf.edit;

import app.components.ComponentHolder;

public abstract class SizePoolHolder {
    public static final ComponentHolder sharedSizePool = new ComponentHolder(11);
}
