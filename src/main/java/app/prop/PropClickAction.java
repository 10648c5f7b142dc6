package app.prop;

import app.font.charset.AnnotationTool;
import app.markup.EditStateHolder;
import app.provider.SelectionPopup;
import kotlin.jvm.functions.Function0;

/**
 * SelectionPopup mode 5's buttons on a marker-pen annotation: 0 deletes it, 1 (note) and 2 (prop)
 * open its properties, as the other popups' actions do.
 */
public class PropClickAction implements Function0 {
    public final SelectionPopup popup;
    public final int kind;
    public final AnnotationTool tool;

    public PropClickAction(SelectionPopup popup, int kind) {
        this(popup, kind, AnnotationTool.markerPen);
    }

    PropClickAction(SelectionPopup popup, int kind, AnnotationTool tool) {
        this.popup = popup;
        this.kind = kind;
        this.tool = tool;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            EditStateHolder.instance.removeAnnotations(popup.rangeStart, new Long[]{popup.rangeEnd});
        } else {
            EditStateHolder.instance.updateAnnotation(tool, popup.rangeStart, popup.rangeEnd, kind == 2);
        }
        return null;
    }
}
