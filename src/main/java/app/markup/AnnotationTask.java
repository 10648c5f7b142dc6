/*
 * Turns a tap at a screen point in a PDFView into an annotation action, with the handler picked by
 * mode. Mode 0 casts target to AnnotationManager and sends the hit annotation to an editor for its
 * type, or follows a link; mode 1 casts it to AnnotRenderer and either starts editing a type-1
 * annotation or selects the page under the tap and posts background work; any other mode casts it
 * to TextAnnotationTool and reuses, switches or creates a text note. Each path first calls
 * selectAt on a manager so that its annotHandle, pageHandle and annotationType describe the hit
 * before they are read. Native handles use 0 for "none" throughout.
 */
package app.markup;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import app.annotation.bridge.PdfAnnotationBridge;
import app.callbacks.DispatchRunnable;
import app.constants.AnnotationConstants;
import constants.Constants;
import app.constants.ToolConstants;
import annotate2.AnnotateSettings;
import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.font.charset.PdfUtils;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.util3.Logger2;
import app.pdf.edit.ViewActionTask;
import app.pdf.load.BackgroundThread;
import app.coroutine3.TaskAwaitKt;
import com.ralvalor.pdf.core.annots.PDFAnnotation;
import com.ralvalor.pdf.view.PDFView;
import pdf.geometry.PdfCoordinates;
import touch.PageLayout;

import java.util.Arrays;

/**
 * Immutable once built: run() only reads the five fields, so one instance can be posted and run
 * later without outside state being copied in.
 */
public final class AnnotationTask implements Runnable {
    // Selects which tap handler run() executes
    public final int mode;
    /**
     * Its runtime type must match mode (AnnotationManager for 0, AnnotRenderer for 1,
     * TextAnnotationTool otherwise); a mismatch throws ClassCastException at the cast in run() or
     * handleAnnotationTap().
     */
    public final Object target;
    public final PDFView pdfView;
    /**
     * View coordinates of the tap; the page lookups below add them to the absolute scroll offset
     * along the swipe axis.
     */
    public final float pointX;
    public final float pointY;

    public AnnotationTask(Object target, PDFView pdfView, float pointX, float pointY, int mode) {
        this.mode = mode;
        this.target = target;
        this.pdfView = pdfView;
        this.pointX = pointX;
        this.pointY = pointY;
    }

    /**
     * Hit-tests the tap through the manager, then dispatches on annotationType; each handled case
     * returns, so clearSelection() at the end runs only when the hit test found nothing usable.
     */
    private void handleAnnotationTap() {
        AnnotationManager manager = (AnnotationManager) this.target;
        PDFView view = this.pdfView;
        float x = this.pointX;
        float y = this.pointY;
        // A null view returns early without clearing the current selection.
        if (view == null) {
            manager.getClass();
            return;
        }
        manager.selectAt(view, x, y);
        long annotHandle = manager.annotHandle;
        // Needs both handles non-zero and a non-negative type; if any check fails, control drops
        // to clearSelection().
        if (annotHandle != 0 && manager.pageHandle != 0 && manager.annotationType >= 0) {
            manager.updateSelectionRect(manager.pageHandle, annotHandle);
            Logger2.log(new StringBuilder("annotationType ").append(manager.annotationType).toString());
            switch (manager.annotationType) {
                case 1:
                    RenderStateHolder.instance.beginAnnotEdit(view, manager.pageHandle, manager.annotHandle);
                    return;
                // Link-like annotation: flashes a highlight at the tap, then resolves the target
                // in order: URI, then file path, then in-document destination.
                case 2:
                    HighlightAnimState animator = HighlightAnimator.instance;
                    long pageHandle = manager.pageHandle;
                    long annotHandle2 = manager.annotHandle;
                    animator.pointX = x;
                    animator.pointY = y;
                    // Alpha goes 0 to 0.8 and back to 0 over one second at constant speed; every
                    // frame invalidates the view so the highlight redraws, and the end listener
                    // forces 0 so a cancelled run leaves nothing drawn.
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 0.8f, 0.0f);
                    valueAnimator.setDuration(1000L);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.addUpdateListener(a -> { animator.alpha = (float) a.getAnimatedValue(); view.invalidate(); });
                    valueAnimator.addListener(new android.animation.AnimatorListenerAdapter() { @Override public void onAnimationEnd(android.animation.Animator a) { animator.alpha = 0f; } });
                    valueAnimator.start();
                    if (pageHandle == 0 || annotHandle2 == 0) return;
                    PdfAnnotationBridge helper = ToolConstants.helper;
                    helper.getClass();
                    String uri = null;
                    // Reads the URI under the TaskAwaitKt class lock, the same lock that guards
                    // the getRotatePage call in run(), so these calls into the PDF core do not
                    // overlap.
                    synchronized (TaskAwaitKt.class) {
                        if (annotHandle2 != 0) {
                            uri = ((PDFAnnotation) helper.target).getURI(annotHandle2);
                        }
                    }
                    if (TextUtils.isEmpty(uri)) {
                        uri = helper.getFilePath(annotHandle2);
                    }
                    if (TextUtils.isEmpty(uri)) {
                        float[] pointArray = new float[4];
                        int[] indexArray = new int[2];
                        // On success, indexArray[0] holds the target page and pointArray[0..2]
                        // hold x, y and zoom; a false result only logs.
                        if (helper.getDestination(annotHandle2, indexArray, pointArray)) {
                            int pageNum = indexArray[0];
                            // A negative result from determineValidPage rejects the page before
                            // any zoom or scroll is changed.
                            if (view.pdfFile.determineValidPage(pageNum) < 0) {
                                Logger2.log("docPage failed");
                                return;
                            }
                            float zoom = pointArray[2];
                            // A positive zoom means the destination names a position, so the view
                            // zooms and scrolls to that point; otherwise it just jumps to the
                            // page.
                            if (zoom > 0.0f) {
                                view.zoom = zoom;
                                Logger2.log("pageIndex  " + pageNum + "   zoom  " + zoom + " x: " + pointArray[0] + " y " + pointArray[1]);
                                int none = PdfDocumentManager.NONE;
                                PdfDocumentManager manager2 = InstanceHolder.instance;
                                PageLayout pdfFile = view.pdfFile;
                                DocumentInfo documentInfo = pdfFile.document;
                                FloatSize sizeUnparsed = manager2.getPageSizeUnparsed(documentInfo, pageNum);
                                FloatSize size = pdfFile.getPageSize(pageNum);
                                // Scales from the document's own page size to the laid-out size
                                // and flips y, since the destination uses a bottom-left origin.
                                // Example: unparsed 612x792 and laid out 1224x1584 give scales of
                                // 2, so (100, 700) becomes (200, (792-700)*2 = 184).
                                float widthScale = size.width / sizeUnparsed.width;
                                float heightScale = size.height / sizeUnparsed.height;
                                Logger2.log("sizeF  " + sizeUnparsed.width + "   height  " + sizeUnparsed.height);
                                PointF pagePoint = new PointF(pointArray[0] * widthScale, (sizeUnparsed.height - pointArray[1]) * heightScale);
                                Logger2.log("PointF  x " + pagePoint.x + "   y  " + pagePoint.y);
                                PointF screenPoint = PdfCoordinates.toScreenPoint(pagePoint, view, pageNum);
                                Logger2.log("pageIndex  " + pageNum + "   zoom  " + zoom + " x: " + screenPoint.x + " y " + screenPoint.y);
                                // Posted so the scroll to the converted screen point runs on the
                                // view's thread after this handler returns.
                                view.post(new DispatchRunnable(26, view, screenPoint));
                                return;
                            }
                            Logger2.log("pageIndex  " + pageNum);
                            view.post(() -> view.jumpTo(pageNum));
                            return;
                        }
                        Logger2.log("getDestination failed");
                        return;
                    }
                    try {
                        Uri parsed = Uri.parse(uri);
                        // A string with no scheme is given the http scheme before the VIEW intent
                        // is built.
                        Uri finalUri = parsed.getScheme() == null ? parsed.buildUpon().scheme("http").build() : parsed;
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(finalUri);
                        view.getContext().startActivity(intent);
                        return;
                    } catch (Exception e) {
                        Logger2.log("handleUri: " + e.getMessage());
                    }
                    return;
                case 3:
                    // Type 3 passes the raw tap coordinates on so that BlinkerHolder.blinker can
                    // handle the touch itself.
                    BlinkerHolder.blinker.onTouchDown(view, manager.pageHandle, manager.annotHandle, x, y);
                    return;
                case 9:
                    int defaultValue = PDFAnnotation.defaultValue;
                    PDFAnnotation annotation = AnnotationConstants.annotation;
                    // Not fully opaque, or subtype 5, goes to the marker pen; otherwise to the
                    // pencil. Each editor starts only while the other has no current item,
                    // so at most one of them is active.
                    if (annotation.getOpacity(manager.annotHandle) != 1.0f || annotation.getAnnotationSubType(manager.annotHandle) == 5) {
                        if (PencilHolder.instance.dirtyRect == null) {
                            InkDrawHolder.instance.selectAnnotation(view, manager.pageHandle, manager.annotHandle);
                            return;
                        }
                        return;
                    } else {
                        if (InkDrawHolder.instance.rect == null) {
                            PencilHolder.instance.beginAnnotation(view, manager.pageHandle, manager.annotHandle);
                            return;
                        }
                        return;
                    }
                case 10:
                    // Subtype 6 is edited by MarkupHolder.state, all others by AnnotStateHolder.state.
                    if (ToolConstants.helper.getAnnotationSubType(manager.annotHandle) == 6) {
                        MarkupHolder.state.loadAnnotation(view, manager.pageHandle, manager.annotHandle);
                        return;
                    } else {
                        AnnotStateHolder.state.beginEdit(view, manager.pageHandle, manager.annotHandle);
                        return;
                    }
                case 11:
                    StrikeoutHolder.instance.beginEdit(view, manager.pageHandle, manager.annotHandle);
                    return;
                case 13:
                    // Types not listed fall to default and return with the selection left as it
                    // is, not cleared.
                    DrawToolHolder.drawTool.beginEdit(view, manager.pageHandle, manager.annotHandle);
                    return;
                default:
                    return;
            }
        }
        // Reached only when selectAt found no annotation, or found one with a negative type.
        manager.clearSelection();
    }

    @Override
    public final void run() {
        // Only mode 0 and 1 are named; every other value, not just 2, takes the text-note path.
        switch (this.mode) {
            case 0:
                handleAnnotationTap();
                return;
            case 1: {
                AnnotRenderer renderer = (AnnotRenderer) this.target;
                renderer.getClass();
                PDFView pdfView = this.pdfView;
                if (pdfView == null || pdfView.pdfFile == null) return;
                // Hit-testing uses the shared EditStateHolder.instance, not target, so its handles
                // and selectionRect are the ones read below.
                AnnotationManager manager = EditStateHolder.instance;
                float x = this.pointX;
                float y = this.pointY;
                manager.selectAt(pdfView, x, y);
                long annotHandle = manager.annotHandle;
                long pageHandle = manager.pageHandle;
                // Only type 1 enters edit mode here; any other hit, or a miss, is treated as a tap
                // on blank page space.
                if (annotHandle != 0 && pageHandle != 0 && manager.annotationType == 1) {
                    manager.updateSelectionRect(pageHandle, annotHandle);
                    PdfUtils.normalizeRect(manager.selectionRect);
                    // renderer.bounds gets its own RectF copy, so later changes to
                    // manager.selectionRect do not move it.
                    renderer.bounds = new RectF(manager.selectionRect);
                    renderer.beginAnnotEdit(pdfView, pageHandle, annotHandle);
                    return;
                }
                // Page under the tap: absolute scroll offset plus tap coordinate along the swipe
                // axis. Example: vertical scrolling at y offset -1500 with a tap at y=300 looks up
                // offset 1800 at the current zoom.
                float abs = Math.abs(pdfView.getCurrentXOffset());
                float currentYOffset = Math.abs(pdfView.getCurrentYOffset());
                PageLayout pageLayout = pdfView.pdfFile;
                renderer.pageSource = pageLayout.document;
                if (pdfView.swipeVertical) {
                    renderer.pageIndex = pageLayout.getPageAtOffset(currentYOffset + y, pdfView.getZoom());
                } else {
                    renderer.pageIndex = pageLayout.getPageAtOffset(abs + x, pdfView.getZoom());
                }
                pdfView.setSelectPage(renderer.pageIndex);
                PointF point = new PointF(x, y);
                // The page is selected before the background task is posted, so that task sees the
                // updated selected page.
                BackgroundThread.post(new androidx.room.PdfTask(renderer, pdfView, 13, point));
                return;
            }
            default: {
                TextAnnotationTool helper = (TextAnnotationTool) this.target;
                PDFView view = this.pdfView;
                float pointX = this.pointX;
                float pointY = this.pointY;
                helper.getClass();
                if (view == null || view.pdfFile == null) return;

                // New annotation ids are stored on BlinkerHolder.blinker, while the lookups and
                // cleanup below use target.
                TextAnnotationTool helper2 = BlinkerHolder.blinker;
                helper2.pdfView = view;
                DocumentInfo pageSource = view.pdfFile.document;
                // A view with no loaded document returns before any hit test, so open notes stay
                // untouched.
                if (pageSource == null) return;
                helper.documentInfo = pageSource;

                AnnotationManager annotation = EditStateHolder.instance;
                annotation.selectAt(view, pointX, pointY);
                long newAnnotHandle = annotation.annotHandle;
                long newPageHandle = annotation.pageHandle;

                if (newAnnotHandle == 0 || newPageHandle == 0 || annotation.annotationType != 3) {
                    // no text annotation was hit: drop the open one if it stayed empty, then create a new one
                    if (helper.annotationId != 0 && helper.pageHandle != 0) {
                        PdfAnnotationBridge helperNote = ToolConstants.helper;
                        String popupContents = helperNote.getPopupContents(helper.annotationId);
                        Logger2.log("文本内容 3 " + popupContents);
                        if (TextUtils.isEmpty(popupContents)) {
                            helperNote.removeAnnotation(helper.pageHandle, helper.annotationId);
                            helper.pageHandle = 0;
                            helper.annotationId = 0;
                        }
                    }

                    // Same page lookup as in mode 1: scroll offset plus tap position along the
                    // swipe axis.
                    float extraOffsetX = Math.abs(view.getCurrentXOffset());
                    float extraOffsetY = Math.abs(view.getCurrentYOffset());
                    if (view.swipeVertical) {
                        helper.selectedPage = view.pdfFile.getPageAtOffset(extraOffsetY + pointY, view.getZoom());
                    } else {
                        helper.selectedPage = view.pdfFile.getPageAtOffset(extraOffsetX + pointX, view.getZoom());
                    }
                    view.setSelectPage(helper.selectedPage);

                    PointF clickPage = new PointF(pointX, pointY);

                    final PageLayout pdfFile = view.pdfFile;
                    if (pdfFile == null) return;

                    helper2.pdfView = view;

                    DocumentInfo pageSource2 = pdfFile.document;
                    if (pageSource2 == null) return;
                    helper.documentInfo = pageSource2;

                    int none = PdfDocumentManager.NONE;
                    PdfDocumentManager manager2 = InstanceHolder.instance;
                    // Loads the annotation list of the selected page; addAnnotation returns 0 on
                    // failure, in which case nothing is stored and no shape is written.
                    long newPageRef = manager2.loadAnnotations(pageSource2, view.getSelectPage());
                    long newAnnotId = annotation.addAnnotation(newPageRef, 3);
                    if (newAnnotId == 0) return;
                    helper2.annotationId = newAnnotId;
                    helper2.pageHandle = newPageRef;
                    DocumentInfo pageSource3 = view.pdfFile.document;
                    int textAnnotSelectPage = helper.selectedPage;
                    int rotation = 0;
                    // Rotation stays 0 unless the document and page index are valid and the native
                    // page handle is non-zero.
                    if (pageSource3 != null && textAnnotSelectPage >= 0) {
                        long pageHandle2 = manager2.getPage(pageSource3, textAnnotSelectPage, false).pageObject;
                        synchronized (TaskAwaitKt.class) {
                            if (pageHandle2 != 0) {
                                rotation = manager2.pdfCore.getRotatePage(pageHandle2);
                            }
                        }
                    }

                    // Rotations 1 and 3 swap the box sides so the 100-unit side follows the page's
                    // orientation. Example: fontSize 20 gives 100x20 at rotation 0 but 20x100 at
                    // rotation 1; at zoom 1.5 these become 150x30 or 30x150.
                    float width = rotation == 1 || rotation == 3 ? helper.fontSize : 100.0f;
                    float height = rotation == 1 || rotation == 3 ? 100.0f : helper.fontSize;
                    PdfCoordinates coordinateMapper = Constants.DEFAULT_VALUE;
                    int targetPage = helper.selectedPage;
                    float scaledWidth = view.getZoom() * width;
                    float scaledHeight = view.getZoom() * height;
                    coordinateMapper.getClass();
                    float[] points = PdfCoordinates.getPointsOnLine(view, targetPage, clickPage, scaledWidth, scaledHeight);
                    Log.e("TextAnnotateTaskTool", "points " + Arrays.toString(points));

                    // createdAt carries the new annotation id and name a millisecond timestamp
                    // string; height and rotation carry the colour values from combineRgb, and
                    // these fields are passed to addFilledShape as they are.
                    AnnotateSettings annotateSettings = new AnnotateSettings();
                    annotateSettings.createdAt = newAnnotId;
                    annotateSettings.name = String.valueOf(System.currentTimeMillis());
                    annotateSettings.path = PdfUtils.getAuthor(view.getContext());
                    annotateSettings.height = PdfUtils.combineRgb(0, 0, 255);
                    annotateSettings.rotation = PdfUtils.combineRgb(255, 255, 255);
                    annotateSettings.content = PdfUtils.createPdfDate();
                    annotateSettings.flags = 0;
                    annotateSettings.points = points;
                    annotateSettings.size = 2;
                    annotateSettings.state = 7;
                    ToolConstants.helper.addFilledShape(annotateSettings);
                    // After the shape is written, the selection rect is read from the new
                    // annotation so syncBoundsFromAnnot() and reselectCurrent() act on its real
                    // bounds.
                    annotation.updateSelectionRect(newPageRef, newAnnotId);
                    helper.syncBoundsFromAnnot();
                    helper.reselectCurrent();
                    view.post(new ViewActionTask(view, ViewActionTask.ACTION_REFRESH_ANNO));
                    return;
                }

                // the open text annotation was hit again
                if (helper.annotationId != 0 && helper.pageHandle != 0
                        && helper.annotationId == newAnnotHandle && helper.pageHandle == newPageHandle) {
                    Logger2.log("文本内容 1 ");
                    // The selection rect is refreshed before the bounds are synced, so
                    // handleTouch() works against the note's current position.
                    annotation.updateSelectionRect(helper.pageHandle, helper.annotationId);
                    helper.syncBoundsFromAnnot();
                    helper.handleTouch(pointX, pointY);
                    return;
                }

                // another annotation tapped — check if current note has content
                if (helper.annotationId != 0 && helper.pageHandle != 0) {
                    PdfAnnotationBridge helperNote2 = ToolConstants.helper;
                    String currentContent = helperNote2.getPopupContents(helper.annotationId);
                    Logger2.log("文本内容 2 " + currentContent);
                    // The old note is removed only if its text is empty; its ids need no zeroing
                    // because they are replaced right after.
                    if (TextUtils.isEmpty(currentContent)) {
                        helperNote2.removeAnnotation(helper.pageHandle, helper.annotationId);
                    }
                    helper.annotationId = newAnnotHandle;
                    helper.pageHandle = newPageHandle;
                    annotation.updateSelectionRect(newPageHandle, newAnnotHandle);
                    helper.syncBoundsFromAnnot();
                    helper.handleTouch(pointX, pointY);
                    return;
                }

                // No note was open, so the hit text annotation simply becomes the open one.
                Logger2.log("文本内容 4 ");
                helper.annotationId = newAnnotHandle;
                helper.pageHandle = newPageHandle;
                annotation.updateSelectionRect(newPageHandle, newAnnotHandle);
                helper.syncBoundsFromAnnot();
                helper.handleTouch(pointX, pointY);
                return;
            }
        }
    }
}
