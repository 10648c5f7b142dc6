/*
 * Holds one shared split layout direction, set to LEFT_TO_RIGHT when the class initialises.
 */
package app.ui.constants;

import androidx.window.embedding.SplitAttributes;

public abstract class SplitLayoutDefaults {
    public static final SplitAttributes.LayoutDirection DEFAULT_LAYOUT_DIRECTION;

    static {
        DEFAULT_LAYOUT_DIRECTION = SplitAttributes.LayoutDirection.LEFT_TO_RIGHT;
    }
}
