/*
 * Handles the marker pen's width slider (mode 0) and opacity slider (any other mode). While the
 * thumb is dragged, the label, the shared MarkPenPaints preview paint and the view are updated, so
 * the preview follows the thumb. On release the value is saved. In customMode a background task
 * then applies it to the existing annotation; otherwise the ink pages are refreshed. Only the
 * width slider stops the parent from intercepting touches at drag start.
 */
package app.annotate;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.View;
import android.widget.SeekBar;

import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationMarkerPenView;
import com.ralvalor.pdf.view.PDFView;

import app.base2.AppContext;
import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;
import app.markup.AnnotationManager;
import app.markup.EditStateHolder;
import app.markup.InkDrawHolder;
import app.markup.MarkerPenUpdateTask;
import app.markup.OpacityUpdateTask;
import paint.MarkPenPaints;
import app.pdf.load.BackgroundThread;

/**
 * SeekBar listener for marker pen parameters (width and opacity)
 * Mode 0 = width adjustment, other modes = opacity adjustment
 */
public final class MarkerPenSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    
    /**
     * 0 selects width; any other value selects opacity.
     */
    public final int mode;
    public final AnnotationMarkerPenView penView;
    
    public MarkerPenSeekBarListener(AnnotationMarkerPenView penView, int mode) {
        this.mode = mode;
        this.penView = penView;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                // Progress 0 gives 1 pt. For example, progress 2 shows "3.0pt" and is stored in
                // savedWidth, which the release handler reads.
                float width = progress + 1;
                penView.savedWidth = width;
                penView.widthText.setText(width + "pt");
                // The width is turned from points into pixels using the screen dpi and put into
                // the shared preview paint before anything is saved.
                float strokeWidth = PdfUtils.convertPointsToPixels(
                    PdfUtils.getScreenDensityDpi(penView.context), penView.savedWidth);
                MarkPenPaints.instance.strokeWidth = strokeWidth;
                View view = penView.pdfView;
                if (view != null) {
                    view.invalidate();
                }
                break;
            }
            default: {
                penView.alphaText.setText(progress + "%");
                // Progress is a percentage. For example, 50 gives alpha 0.5 and paint alpha
                // (int)(127.5 + 0.5) = 128; the added 0.5 rounds to the nearest value instead of
                // cutting down to 127.
                float alpha = progress / 100f;
                Paint paint = MarkPenPaints.instance.paint;
                if (paint != null) {
                    paint.setAlpha((int)(255f * alpha + 0.5f));
                }
                // Stored even when no preview paint exists.
                InkDrawHolder.instance.opacity = alpha;
                View view = penView.pdfView;
                if (view != null) {
                    view.invalidate();
                }
                break;
            }
        }
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mode == 0) {
            seekBar.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0: {
                // In customMode, the marker pen's two handles are looked up and the width is
                // saved. A MarkerPenUpdateTask is then posted to the background thread to apply
                // the width.
                if (penView.customMode) {
                    AnnotationManager editHandler = EditStateHolder.instance;
                    AnnotationTool markerPenType = AnnotationTool.markerPen;
                    float width = penView.savedWidth;
                    AnnotationDefaults.debugMode = true;
                    long annotId = AnnotationManager.getToolHandle(markerPenType);
                    long objectId = AnnotationManager.getToolAltHandle(markerPenType);
                    PdfUtils.saveAnnotationWidth(markerPenType.name(), width);
                    PDFView pdfView = editHandler.pdfView;
                    BackgroundThread.post(new MarkerPenUpdateTask(
                        editHandler, pdfView, annotId, objectId, width));
                } else {
                    PdfUtils.saveAnnotationWidth(
                        AnnotationTool.markerPen.name(), penView.savedWidth);
                    seekBar.getParent().requestDisallowInterceptTouchEvent(false);
                    InkDrawHolder.instance.refreshPages();
                }
                break;
            }
            default: {
                if (penView.customMode) {
                    AnnotationManager editHandler = EditStateHolder.instance;
                    AnnotationTool markerPenType = AnnotationTool.markerPen;
                    // oldAlpha is read from alphaValue before alphaValue is overwritten below, so
                    // the task gets both the previous and the new opacity.
                    float oldAlpha = penView.alphaValue;
                    float newAlpha = seekBar.getProgress() / 100f;
                    AnnotationDefaults.debugMode = true;
                    long annotId = AnnotationManager.getToolHandle(markerPenType);
                    long objectId = AnnotationManager.getToolAltHandle(markerPenType);
                    String alphaKey = markerPenType.name();
                    // Opacity is saved under the tool name in the annotationAlpha preferences.
                    // commit() writes synchronously, so the value is stored before the task is
                    // posted.
                    SharedPreferences prefs = AppContext.get()
                        .getSharedPreferences("annotationAlpha", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putFloat(alphaKey, newAlpha);
                    editor.commit();
                    PDFView pdfView = editHandler.pdfView;
                    BackgroundThread.post(new OpacityUpdateTask(
                        editHandler, pdfView, annotId, objectId,
                        oldAlpha, newAlpha, markerPenType));
                    // Updated only after posting, so the next release's oldAlpha equals this
                    // release's newAlpha.
                    penView.alphaValue = seekBar.getProgress() / 100f;
                } else {
                    // Without customMode the opacity is only saved and the ink pages refreshed; no
                    // existing annotation is changed.
                    String alphaKey = AnnotationTool.markerPen.name();
                    float newAlpha = seekBar.getProgress() / 100f;
                    SharedPreferences prefs = AppContext.get()
                        .getSharedPreferences("annotationAlpha", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putFloat(alphaKey, newAlpha);
                    editor.commit();
                    seekBar.getParent().requestDisallowInterceptTouchEvent(false);
                    InkDrawHolder.instance.refreshPages();
                }
                break;
            }
        }
    }
    
    private void onSeekBarPhase1(SeekBar seekBar) {
    }
}
