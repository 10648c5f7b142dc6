/*
 * Drives two sliders: the pencil panel's width (mode 0) and the text panel's font size (any other
 * mode). The layout is cast to the view type that matches the mode, so the mode must agree with
 * the layout passed in. While the thumb is dragged, the value is shown in points and the PDF view
 * is redrawn. On release, the value is saved under the tool's name and applied to the existing
 * annotation when there is one. Drag start asks the parent not to intercept touches.
 */
package app.annotate;

import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationPencilView;
import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationTextView;
import com.ralvalor.pdf.view.PDFView;

import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;
import app.font.model.PdfFont;
import app.markup.AnnotationManager;
import app.markup.BlinkerHolder;
import app.markup.EditStateHolder;
import app.markup.InkMarkupHandler;
import app.markup.MarkerPenUpdateTask;
import app.markup.PencilHolder;
import app.markup.TextAnnotationTool;
import app.constants.ToolConstants;
import app.annotation.bridge.PdfAnnotationBridge;
import app.belrotix.BelroTixEditor;
import app.pdf.load.BackgroundThread;
import paint.PaintStyles;

/**
 * Seekbar listener for annotation width/size adjustments
 * Mode 0 = pencil width, other modes = text size
 */
public final class AnnotationSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * 0 means a pencil view with a progress + 1 width; any other value means a text view with a
     * progress + 4 font size.
     */
    public final int mode;
    public final RelativeLayout layout;

    public AnnotationSeekBarListener(RelativeLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                // Progress 0 maps to 1 pt, so the width never reaches zero. For example, progress
                // 4 shows "5.0pt".
                float width = progress + 1;
                AnnotationPencilView view = (AnnotationPencilView) layout;
                // The point width is kept in strokeAlpha, which onStopTrackingTouch reads back.
                view.strokeAlpha = width;
                view.widthText.setText(width + "pt");
                // Points are turned into pixels using the screen dpi and put into the shared
                // PaintStyles instance, so the preview stroke uses the new width before anything
                // is saved.
                float strokeWidth = PdfUtils.convertPointsToPixels(
                    PdfUtils.getScreenDensityDpi(view.context), view.strokeAlpha);
                PaintStyles.instance.strokeWidth = strokeWidth;
                View v = view.pdfView;
                if (v != null) {
                    v.invalidate();
                }
                break;
            }
            default: {
                // Progress 0 gives 4 pt and progress 8 gives 12 pt, shown as "12.0pt".
                float fontSize = progress + 4;
                AnnotationTextView view = (AnnotationTextView) layout;
                view.strokeAlpha = fontSize;
                view.widthText.setText(fontSize + "pt");
                View v = view.pdfView;
                if (v != null) {
                    v.invalidate();
                }
                break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0: {
                // Keeps a scrolling parent from taking over the drag; both modes do the same.
                seekBar.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            default: {
                seekBar.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0: {
                AnnotationPencilView pencilView = (AnnotationPencilView) layout;
                // In customMode, the two handles for the pencil tool are looked up and the width
                // is saved. A MarkerPenUpdateTask carrying the manager, the PDF view and the width
                // is then posted to the background thread.
                if (pencilView.customMode) {
                    AnnotationManager editHandler = EditStateHolder.instance;
                    AnnotationTool pencilType = AnnotationTool.pencil;
                    float strokeWidth = pencilView.strokeAlpha;
                    AnnotationDefaults.debugMode = true;
                    long annotId = AnnotationManager.getToolHandle(pencilType);
                    long objectId = AnnotationManager.getToolAltHandle(pencilType);
                    PdfUtils.saveAnnotationWidth(pencilType.name(), strokeWidth);
                    PDFView pdfView = editHandler.pdfView;
                    BackgroundThread.post(new MarkerPenUpdateTask(
                        editHandler, pdfView, annotId, objectId, strokeWidth));
                } else {
                    PdfUtils.saveAnnotationWidth(
                        AnnotationTool.pencil.name(), pencilView.strokeAlpha);
                    seekBar.getParent().requestDisallowInterceptTouchEvent(false);
                    // Outside customMode, the pencil holder's annotation handles are set to 0 and
                    // its paint to null after the width is saved, so it no longer points at an
                    // earlier annotation.
                    InkMarkupHandler handler = PencilHolder.instance;
                    handler.annotId = 0L;
                    handler.objectId = 0L;
                    handler.paint = null;
                }
                break;
            }
            default: {
                TextAnnotationTool textTool = BlinkerHolder.blinker;
                float fontSize = ((AnnotationTextView) layout).strokeAlpha;
                // The size goes onto the shared text tool and into preferences. If no font is
                // pending yet, the current font becomes the pending one, and then it receives the
                // size.
                textTool.fontSize = fontSize;
                PdfUtils.saveAnnotationWidth(AnnotationTool.text.name(), fontSize);
                if (textTool.pendingFont == null) {
                    textTool.pendingFont = textTool.currentFont;
                }
                PdfFont pending = textTool.pendingFont;
                if (pending != null) {
                    pending.fontSize = fontSize;
                }
                RectF bounds = textTool.getScreenBounds();
                // The existing text annotation is edited only when it has both an id and a page
                // handle and its screen bounds are not empty.
                if (textTool.annotationId != 0L && textTool.pageHandle != 0L && !bounds.isEmpty()) {
                    AnnotationDefaults.debugMode = true;
                    long annotId = textTool.annotationId;
                    if (annotId != 0L) {
                        PdfAnnotationBridge helper = ToolConstants.helper;
                        // The font size is set between the caret found at the header and the one
                        // found at the tail. After that the appearance is rebuilt, the selection
                        // rectangle and the tool's bounds are synced to the resized text, and the
                        // current page's annotations are redrawn.
                        long docHandle = helper.startEditText(annotId);
                        int headerCaret = BelroTixEditor.findHeaderCaret(docHandle);
                        int tailCaret = BelroTixEditor.findTailCaret(docHandle);
                        BelroTixEditor.setFontSize(docHandle, headerCaret, tailCaret, fontSize);
                        helper.refreshAppearance(annotId);
                        EditStateHolder.instance.updateSelectionRect(textTool.pageHandle, annotId);
                        textTool.syncBoundsFromAnnot();
                        PDFView pdfView = textTool.pdfView;
                        if (pdfView != null) {
                            pdfView.refreshCurrentPageAnno();
                        }
                    }
                }
                // Runs on every text-mode release, whether or not an annotation was edited.
                seekBar.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
    }
}
