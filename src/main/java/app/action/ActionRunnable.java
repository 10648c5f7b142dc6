/*
 * Wraps a selection popup and an integer code as a no-argument function; each call edits the
 * annotation the popup's range points at, through the shared EditStateHolder instance, and returns
 * null.
 */
package app.action;

import app.font.charset.AnnotationTool;
import app.markup.EditStateHolder;
import app.provider.SelectionPopup;
import kotlin.jvm.functions.Function0;
public final class ActionRunnable
    implements Function0
{

    public ActionRunnable(SelectionPopup selectionPopup, int code)
    {
        this.code = code;
        this.popup = selectionPopup;
    }

    @Override
    public final Object invoke()
    {
        SelectionPopup selectionPopup = popup;
        // Code 0 removes the annotation (page = range start, annotation = range end); any other
        // code opens it in the note editor.
        switch(code) {
        case 0: // '\0'
            // The range end goes in as a one-element Long array, so each call passes exactly one
            // id.
            EditStateHolder.instance.removeAnnotations(selectionPopup.rangeStart, new Long[] {
                selectionPopup.rangeEnd
            });
            return null;

        default:
            EditStateHolder.instance.updateAnnotation(AnnotationTool.note, selectionPopup.rangeStart, selectionPopup.rangeEnd, false);
            return null;
        }
    }

    public final int code;
    public final SelectionPopup popup;
}
