/*
 * Edits an existing ink annotation by hiding it (opacity 0) and redrawing its strokes as
 * screen-space Paths, then writes the saved opacity back and refreshes the touched pages.
 * selectAnnotation() reads the annotation's colour, width, points and opacity, copies the
 * selection rect and registers this object as the view's render listener. refreshPages() restores
 * opacity, asks the view to refresh each recorded page and arms the needsRefresh and pendingRender
 * flags. onRenderedComplete() then clears the drawn rect and paths and drops pending entries for
 * the finished page; refreshPages() also calls it directly for pages the view did not refresh.
 * getPointInPage() maps touch points into page space through a display matrix made per page.
 */
package app.markup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import app.annotation.bridge.PdfAnnotationBridge;
import app.constants.AnnotationConstants;
import constants.Constants;
import app.constants.ToolConstants;
import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.font.charset.AnnotationDefaults;
import app.font.charset.PdfUtils;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.base2.AppContext;
import app.util3.Logger2;
import app.pdf.edit.ViewActionTask;
import paint.MarkPenPaints;
import paint.PaintSet;
import app.provider.SelectionPopup;
import com.ralvalor.pdf.core.annots.PDFAnnotation;
import com.ralvalor.pdf.view.PDFView;
import pdf.annotate.note.RenderListener;
import pdf.geometry.PdfCoordinates;
import touch.PageLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MarkPenTool implements RenderListener {
    public int pageIndex;

    // Bridge-side ID of the last annotation selected for viewing.
    public long currentAnnotId = 0L;
    public float startX, startY;
    public Path path;
    public Paint paint;

    public float pageScale;
    public long currentPageRef = 0L;
    /**
     * Holds the handle returned by createDisplayMatrix for pageIndex; getPointInPage() returns
     * null while it is 0.
     */
    public long hitAnnotId;

    public PDFView pdfView;
    public SelectionPopup annotationHolder;
    public final int timeoutMs = 999;
    /**
     * One Path per ink stroke in screen coordinates, rebuilt from scratch by buildPaths().
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    /**
     * The annotation's opacity saved before it is hidden; refreshPages() writes it back.
     */
    public float opacity;
    public float extraOffset;
    /**
     * Non-null while an annotation is being shown for editing; selectAnnotation() refuses a new
     * selection until onRenderedComplete() clears it.
     */
    public RectF rect;
    public final RenderHandler renderHandler = new RenderHandler(this, Looper.getMainLooper(), 1);
    /**
     * Each entry keeps a page Integer at index 2; onRenderedComplete() removes the entries for the
     * page that just rendered.
     */
    public final CopyOnWriteArrayList<Object[]> pendingEntries = new CopyOnWriteArrayList<>();
    public boolean locked = false;

    /**
     * Set by refreshPages() while rect is held, so the next onRenderedComplete() clears rect and
     * paths once.
     */
    public boolean needsRefresh = false;
    public boolean pendingRender = false;
    public static final int INITIAL_PAGE_INDEX = 0;
    /**
     * Pages touched since the last refresh; it may hold duplicates until refreshPages() removes
     * them.
     */
    public ArrayList<Integer> pendingPages = new ArrayList<>();

    public MarkPenTool() {
        // Reads the saved "markPenLockLine" flag, false when unset, into
        // AnnotationDefaults.pendingSave each time a tool is built.
        AnnotationDefaults.pendingSave = AppContext.get().getSharedPreferences("annotationOtherProp", Context.MODE_PRIVATE).getBoolean("markPenLockLine", false);
    }

    /**
     * Requires rect and pdfView to be set; maps rect onto pageIndex in screen space and normalizes
     * the result.
     */
    public final RectF getBounds() {
        PdfCoordinates coordinateMapper = Constants.DEFAULT_VALUE;
        RectF rect = this.rect;
        PDFView pdfView = this.pdfView;
        int i = pageIndex;
        coordinateMapper.getClass();
        RectF bounds = PdfCoordinates.toScreenRectOnPage(rect, pdfView, i);
        PdfUtils.normalizeRect(bounds);
        return bounds;
    }

    /**
     * With reset, finds the page under the point, clears the selection if the page changed,
     * records the page and builds a new display matrix; without it, the previous page and matrix
     * are reused.
     */
    public final PointF getPointInPage(PDFView view, float x, float y, boolean reset) {
        if (view == null || view.pdfFile == null || view.pdfFile.document == null) return null;
        PageLayout pageLayout;
        DocumentInfo docInfo;

        PdfDocumentManager manager;
        if (reset) {
            Constants.DEFAULT_VALUE.getClass();
            // Find the page under the point
            int selectPage = PdfCoordinates.updateSelectPage(view, x, y);
            if (pageIndex != selectPage) this.resetState();
            pageIndex = selectPage;
            pendingPages.add(selectPage);
            view.setSelectPage(selectPage);
            pageLayout = view.pdfFile;
            docInfo = pageLayout.document;

            FloatSize size = pageLayout.getPageSize(pageIndex);
            float width = size.width;
            float height = size.height;
            int none = PdfDocumentManager.NONE;
            manager = InstanceHolder.instance;
            // Page size is rounded to the nearest pixel, e.g. 612.4 gives 612 and 612.5 gives 613.
            hitAnnotId = manager.createDisplayMatrix(docInfo, pageIndex, (int) (width + 0.5f), (int) (height + 0.5f));
        }
        if (pageIndex < 0) return null;

        // Get page coordinates from screen coordinates
        PointF pagePoint = PdfCoordinates.toPagePoint(x, y, pageIndex, view);
        if (pagePoint == null) return null;

        int i = pageIndex;

        pagePoint = PdfCoordinates.toPdfPointWithMatrix(pagePoint.x, pagePoint.y, i, view);
        if (hitAnnotId == 0 || pagePoint == null) return null;
        manager = InstanceHolder.instance;
        // Map the point through the page's display matrix
        return manager.mapPoint(hitAnnotId, pagePoint, false);
    }


    @Override
    public void onRenderedComplete(int page) {
        Logger2.log("onRenderedComplete1" + page);
        if (needsRefresh) {
            needsRefresh = false;
            if (rect != null) rect = null;
            paths.clear();
        }
        // Entries for this page are gathered first and removed in one call; pendingRender stays
        // true until no entries remain, and the preview path and paint are released either way.
        if (pendingRender) {
            Logger2.log("onRenderedComplete" + page);
            List<Object[]> pendingEntries = this.pendingEntries;
            Logger2.log("onRenderedComplete size start " + pendingEntries.size());
            List<Object[]> toRemove = new ArrayList<>();
            for (Object[] entry : pendingEntries) {
                if ((Integer) entry[2] == page) toRemove.add(entry);
            }
            pendingEntries.removeAll(toRemove);
            Logger2.log("onRenderedComplete size start " + pendingEntries.size());
            pendingRender = !pendingEntries.isEmpty();

            if (path != null) {
                path.reset();
                path = null;
            }

            if (paint != null) paint = null;
        }
    }

    /**
     * Clears only the selection ids and paint; the annotation's stored opacity and the built paths
     * are left as they are.
     */
    public final void resetState() {
        currentAnnotId = 0L;
        currentPageRef = 0L;
        paint = null;
    }

    /**
     * Removes duplicate pages while keeping their order, e.g. [2, 2, 5, 2] becomes [2, 5], and
     * refreshes each one, or pageIndex when none were recorded. Pages for which refreshPageAnnos
     * returns false are passed to onRenderedComplete() directly afterwards so their cleanup still
     * runs.
     */
    public final void refreshPages() {
        ArrayList<Integer> needsSecondary = new ArrayList<>();
        if (this.pdfView != null) {
            ArrayList<Integer> pages = this.pendingPages;
            List<Integer> list = new ArrayList<>(new LinkedHashSet<>(pages));
            this.pendingPages = new ArrayList<>(list);
            if (currentAnnotId != 0) {
                int none = PDFAnnotation.defaultValue;
                PDFAnnotation annotation = AnnotationConstants.annotation;
                // Exact 0 is the hidden state that selectAnnotation() sets, so only then is the
                // saved opacity written back.
                if (annotation.getOpacity(currentAnnotId) == 0.0f) {
                    PdfAnnotationBridge helper = ToolConstants.helper;
                    helper.updateOpacity(currentAnnotId, opacity, false);
                    currentAnnotId = 0L;
                    currentPageRef = 0L;
                    if (!this.pendingPages.isEmpty()) {
                        for (int page : this.pendingPages) {
                            Logger2.log("refreshPage" + page);
                            if (!this.pdfView.refreshPageAnnos(page)) needsSecondary.add(page);
                        }
                    } else {
                        Logger2.log(new StringBuilder("refreshAnno").append(pageIndex).toString());
                        if (!this.pdfView.refreshPageAnnos(pageIndex)) needsSecondary.add(pageIndex);
                    }
                    if (rect != null) needsRefresh = true;
                    pendingRender = true;
                    Logger2.log("opacity = 0");
                } else {
                    if (!this.pendingPages.isEmpty()) {
                        for (int page : this.pendingPages) {
                            Logger2.log("refreshPage" + page);
                            if (!this.pdfView.refreshPageAnnos(page)) needsSecondary.add(page);
                        }
                    } else {
                        if (!this.pdfView.refreshPageAnnos(pageIndex)) needsSecondary.add(pageIndex);
                    }
                    if (rect != null) needsRefresh = true;
                    pendingRender = true;
                    Logger2.log("opacity != 0");
                }
            } else {
                // list and pendingPages hold the same deduplicated pages here, so testing either
                // one is equivalent.
                if (!list.isEmpty()) {
                    for (int page : this.pendingPages) {
                        Logger2.log("refreshPage" + page);
                        if (!this.pdfView.refreshPageAnnos(page)) needsSecondary.add(page);
                    }
                } else {
                    if (!this.pdfView.refreshPageAnnos(pageIndex)) needsSecondary.add(pageIndex);
                }
                if (rect != null) needsRefresh = true;
                pendingRender = true;
                Logger2.log("opacity != 0");
            }
        }
        // Runs even with no view: pages, ids and scale are reset, so the next selection starts
        // clean.
        this.pendingPages.clear();
        currentAnnotId = 0L;
        currentPageRef = 0L;
        pageScale = 1.0F;
        View view = this.pdfView;
        if (view != null) view.post(new ControllerTask(this, 0));
        for (int page : needsSecondary) {
            this.onRenderedComplete(page);
        }
    }

    /**
     * Ignores null or zero inputs; while a rect is still shown it only marks needsRefresh and
     * returns without selecting.
     */
    public void selectAnnotation(PDFView view, long docHandle, long annotId) {
        if (view == null || docHandle == 0 || annotId == 0) return;
        if (rect != null) {
            needsRefresh = true;
            return;
        }

        this.currentAnnotId = annotId;
        this.currentPageRef = docHandle;
        this.pdfView = view;
        view.pageEventHolder.renderListener = this; // pdfView calls onRenderedComplete
        this.pageIndex = view.getSelectPage();

        Logger2.log("点击已有标注");

        if (docHandle != 0 && annotId != 0) {
            AnnotationManager annotation = EditStateHolder.instance;
            RectF selRect = annotation.selectionRect;

            PdfAnnotationBridge helper = ToolConstants.helper;

            // The stored colour is rebuilt with Color.rgb, which drops its alpha, so the paints
            // get full alpha here; paint's alpha is set separately from the annotation's opacity
            // below.
            int color = helper.getColor(annotId);
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);

            PaintSet state = MarkPenPaints.instance;
            int i = Color.rgb(r, g, b);
            if (state.strokePaint != null) state.strokePaint.setColor(i);
            if (state.previewPaint != null) state.previewPaint.setColor(i);
            if (state.paint != null) state.paint.setColor(i);

            PdfUtils.normalizeRect(selRect);
            if (selRect != null) {
                this.rect = new RectF(selRect);
                view.post(new MarkupTask(this, view, docHandle, annotId, 2));
            } else {
                // With no selection rect, the edit is ended at once, which also zeroes
                // currentAnnotId before the opacity step below.
                refreshPages();
                view.post(new ViewActionTask(view, ViewActionTask.ACTION_INVALIDATE));
            }
        }
        buildPaths(view, docHandle, annotId);
        PdfAnnotationBridge annotation = ToolConstants.helper;
        float alpha = annotation.getOpacity(annotId);
        this.opacity = alpha;
        PaintSet state = MarkPenPaints.instance;
        if (state.paint != null) {
            // Opacity 0.5 maps to alpha (int)(127.5 + 0.5) = 128; the added 0.5 rounds to the
            // nearest value.
            state.paint.setAlpha((int) ((alpha * 255.0f) + 0.5f));
        }
        // Hidden only after its opacity is saved in this.opacity; refreshPages() writes it back.
        // Skipped when refreshPages() already ran above, since nothing would restore it.
        if (this.currentAnnotId == annotId) annotation.updateOpacity(annotId, 0.0F, false);
        view.post(new ViewActionTask(view, ViewActionTask.ACTION_REFRESH_ANNO));
    }

    /**
     * Rebuilds paths from the annotation's ink points for pageIndex and sets the shared stroke
     * width from its border width, converted from points to pixels at the screen density.
     */
    public final void buildPaths(PDFView view, long docHandle, long annotId) {
        if (view == null || view.pdfFile == null || docHandle == 0 || annotId == 0) return;

        PdfAnnotationBridge annotation = ToolConstants.helper;
        List<List<PointF>> strokes = annotation.getInkPoints(annotId);
        int rawWidth = annotation.getBorderWidth(annotId);
        float strokeWidth = PdfUtils.convertPointsToPixels(PdfUtils.getScreenDensityDpi(view.getContext()), rawWidth);
        MarkPenPaints.instance.strokeWidth = strokeWidth;

        FloatSize size = view.pdfFile.getPageSize(this.pageIndex);
        float width = size.width;
        float height = size.height;
        int none = PdfDocumentManager.NONE;

        PdfDocumentManager manager = InstanceHolder.instance;
        long handle = manager.createDisplayMatrix(view.pdfFile.document, this.pageIndex, (int)(width + 0.5f), (int)(height + 0.5f));

        FloatSize sizeF = view.pdfFile.getScaledPageSize(this.pageIndex, view.getZoom());
        FloatSize size2 = view.pdfFile.pageSizes.get(this.pageIndex);
        // pageScale is the zoomed page width divided by the page's base width.
        this.pageScale = sizeF.width / size2.width;

        this.paths.clear();
        for (List<PointF> stroke : strokes) {
            Path newPath = new Path();
            for (int i = 0; i < stroke.size(); i++) {
                manager  = InstanceHolder.instance;
                PointF point = manager.mapPoint(handle, stroke.get(i), false);
                // Each stroke starts with moveTo and then draws lineTo to the same first point, so
                // a one-point stroke still yields a zero-length segment.
                if (i == 0) newPath.moveTo(point.x, point.y);
                newPath.lineTo(point.x, point.y);
            }
            this.paths.add(newPath);
        }
    }

}
