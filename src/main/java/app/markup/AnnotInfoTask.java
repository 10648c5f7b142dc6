/*
 * Reads an annotation's contents, colour, border width, opacity and type from the shared
 * annotation bridge, then posts a ShowAnnotInfoTask to the manager's PDF view so these values
 * reach the UI on the view's thread. For annotation type 3, the size and colour of the font at
 * position 0 of its text replace the border width and colour when such a font is found. The
 * creating flag, tool and page handle are only passed through to ShowAnnotInfoTask.
 */
package app.markup;

import android.view.View;

import annotate2.AnnotateCommonInfo;
import app.annotation.bridge.PdfAnnotationBridge;
import app.constants.ToolConstants;
import app.font.charset.AnnotationTool;
import app.font.model.PdfFont;
import app.belrotix.BelroTixEditor;

/**
 * ============================================================================
 * AnnotInfoTask — Reads annotation properties and passes them to the UI
 * ============================================================================
 */
public final class AnnotInfoTask implements Runnable {

    public final AnnotationManager editState;
    public final long annotHandle;
    public final boolean isCreating;
    public final AnnotationTool tool;
    public final long pageHandle;

    public AnnotInfoTask(AnnotationManager manager, long annotId, boolean isCreating,
                         AnnotationTool toolType, long pageId) {
        this.editState = manager;
        this.annotHandle = annotId;
        this.isCreating = isCreating;
        this.tool = toolType;
        this.pageHandle = pageId;
    }

    @Override
    public void run() {
        AnnotationManager mgr = this.editState;
        long annotId = this.annotHandle;

        // A zero handle means there is no annotation, so nothing is read or posted.
        if (annotId == 0) return;

        PdfAnnotationBridge helper = ToolConstants.helper;
        String contents = helper.getContents(annotId);
        int color = helper.getColor(annotId);
        int borderWidth = helper.getBorderWidth(annotId);
        float opacity = helper.getOpacity(annotId);
        int annotType = helper.getAnnotationType(annotId);

        // For text annotations, extract font info from the text peer
        if (annotType == 3) {
            long textPeer = helper.startEditText(annotId);
            PdfFont font = BelroTixEditor.getFontAt(0, textPeer);
            if (font != null) {
                // Rounds the font size to the nearest whole number before it is used as the width:
                // 11.6 becomes 12 and 11.4 becomes 11.
                borderWidth = (int) (font.fontSize + 0.5f);
                color = font.fontColor;
            }
        }

        final AnnotateCommonInfo info = new AnnotateCommonInfo(color, borderWidth, opacity);

        View view = mgr.pdfView;
        // Without a view the values are still read, but they are dropped.
        if (view != null) {
            final AnnotationTool toolRef = this.tool;
            final long pageRef = this.pageHandle;
            final long annotRef = annotId;
            final boolean creatingRef = this.isCreating;
            view.post(new ShowAnnotInfoTask(mgr, creatingRef, toolRef, info, contents,
                color, pageRef, annotRef));
        }
    }
}
