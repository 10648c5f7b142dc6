package app.prop;

import app.font.charset.AnnotationTool;
import app.provider.SelectionPopup;

/** SelectionPopup mode 6's buttons: PropClickAction's on a pencil annotation. */
public final class PropAltClickAction extends PropClickAction {
    public PropAltClickAction(SelectionPopup popup, int kind) {
        super(popup, kind, AnnotationTool.pencil);
    }
}
