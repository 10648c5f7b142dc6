/*
 * Applies an area-highlight action to the range held by a selection popup when invoked. The mode
 * fixed at construction picks the action: 0 removes annotations in the range, and 1 updates an
 * area highlight with true. Any other value updates it with false.
 */
package app.highlight;

import app.font.charset.AnnotationTool;
import app.markup.EditStateHolder;
import app.provider.SelectionPopup;
import kotlin.jvm.functions.Function0;

public final class AreaHighlightTask implements Function0 {
    public final int mode;
    public final SelectionPopup popup;

    public AreaHighlightTask(SelectionPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final Object invoke() {
        SelectionPopup popup = this.popup;
        int mode = this.mode;

        // Fails with a NullPointerException here if popup is null, before any edit is made.
        popup.getClass();
        switch (mode) {
            case 0:
                EditStateHolder.instance.removeAnnotations(popup.rangeStart, new Long[]{popup.rangeEnd});
                return null;
            case 1:
                EditStateHolder.instance.updateAnnotation(AnnotationTool.areaHighlight, popup.rangeStart, popup.rangeEnd, true);
                return null;
            default:
                EditStateHolder.instance.updateAnnotation(AnnotationTool.areaHighlight, popup.rangeStart, popup.rangeEnd, false);
                return null;
        }
    }
}
