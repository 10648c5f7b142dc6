/*
 * Creates the single shared AnnotRenderer when the class loads, with zero handles, an empty
 * pending list and both pending flags cleared.
 */
package app.markup;

import java.util.ArrayList;

/** Holds the shared annotation renderer. */
public abstract class RenderStateHolder {
    public static final AnnotRenderer instance;

    static {
        AnnotRenderer renderer = new AnnotRenderer();
        renderer.annotHandle = 0L;
        renderer.pageHandle = 0L;
        renderer.pendingPages = new ArrayList<>();
        renderer.rectPending = false;
        renderer.bitmapPending = false;
        instance = renderer;
    }
}
