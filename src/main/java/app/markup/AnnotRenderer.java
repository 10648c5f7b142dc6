/*
 * Keeps the state of the annotation being edited: its handle, page, on-screen bounds and a cropped
 * preview bitmap, and clears that state on the view's render events. beginAnnotEdit first ends any
 * earlier edit through refreshPages, then draws the annotation alone into renderBitmap and sets
 * its opacity to 0 in the document. A later refreshPages sees the zero opacity, restores it to 1,
 * refreshes the queued pages and marks bounds and bitmap for release, which onRenderedComplete
 * performs.
 */
package app.markup;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.ralvalor.pdf.core.pdf.PDFCore;
import com.ralvalor.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.annotation.bridge.PdfAnnotationBridge;
import app.constants.AnnotationConstants;
import app.constants.ToolConstants;
import app.core.InstanceHolder;
import app.core.PdfCoreHolder;
import app.core.PdfDocumentManager;
import app.font.charset.PdfUtils;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.pdf.edit.ViewActionTask;
import app.provider.SelectionPopup;
import app.task.DispatchRunnable;
import app.sync.SdkLock;
import app.util3.Logger2;
import pdf.annotate.note.RenderListener;
import pdf.geometry.PdfCoordinates;
import touch.PageLayout;

/**
 * ============================================================================
 * AnnotRenderer — Renders annotation state and listens for render events
 * ============================================================================
 */
public final class AnnotRenderer implements RenderListener {

    public static final int DEFAULT_PAGE_INDEX = 0;

    public PDFView pdfView;
    public Bitmap renderBitmap;
    public int pageIndex;
    public long annotHandle;
    public long pageHandle;
    public RectF bounds;
    public SelectionPopup popup;
    public DocumentInfo pageSource;
    /**
     * Page indexes whose annotations must be redrawn when the current edit ends; it may hold
     * duplicates until refreshPages removes them.
     */
    public ArrayList<Integer> pendingPages = new ArrayList<>();
    /**
     * refreshPages sets rectPending and bitmapPending so that the next onRenderedComplete clears
     * bounds and renderBitmap, and the preview stays until the page is redrawn.
     */
    public boolean rectPending;
    public boolean bitmapPending;

    // ---- RenderListener implementation -------------------------------------

    @Override
    public void onRenderedComplete(int resultCode) {
        Logger2.log("onRenderedComplete1" + resultCode);
        // The argument is only logged; the same method handles real render events and the direct
        // calls from refreshPages.
        if (this.rectPending) {
            this.rectPending = false;
            if (this.bounds != null) {
                this.bounds = null;
            }
        }
        if (this.bitmapPending) {
            this.renderBitmap = null;
            this.bitmapPending = false;
        }
    }

    // ---- Page refresh -----------------------------------------------------

    public final void refreshPages() {
        ArrayList<Integer> pagesToRefresh = new ArrayList<>();

        if (this.annotHandle != 0) {
            // Deduplicate pending pages (preserving insertion order)
            LinkedHashSet<Integer> dedup = new LinkedHashSet<>(this.pendingPages);
            this.pendingPages = new ArrayList<>(dedup);

            float opacity = AnnotationConstants.annotation.getOpacity(this.annotHandle);

            // Opacity 0 is the mark beginAnnotEdit leaves after capturing the preview, so the
            // document value is set back to 1 before the page is redrawn.
            if (opacity == 0.0f) {
                // Transparent annotation — restore opacity then refresh
                ToolConstants.helper
                    .updateOpacity(this.annotHandle, 1.0f, false);
                this.annotHandle = 0;
                this.pageHandle = 0;

                if (!this.pendingPages.isEmpty()) {
                    for (Integer page : this.pendingPages) {
                        Logger2.log("refreshPage" + page);
                        // Each page whose refreshPageAnnos returns false goes into pagesToRefresh,
                        // which gets a direct onRenderedComplete at the end.
                        if (!this.pdfView.refreshPageAnnos(page)) {
                            pagesToRefresh.add(page);
                        }
                    }
                } else {
                    if (!this.pdfView.refreshPageAnnos(this.pageIndex)) {
                        pagesToRefresh.add(this.pageIndex);
                    }
                }

                if (this.bounds != null) {
                    this.rectPending = true;
                }
                this.bitmapPending = true;
            } else {
                // Regular opacity — refresh as normal
                if (!this.pendingPages.isEmpty()) {
                    for (Integer page : this.pendingPages) {
                        Logger2.log("refreshPage" + page);
                        if (!this.pdfView.refreshPageAnnos(page)) {
                            pagesToRefresh.add(page);
                        }
                    }
                } else {
                    if (!this.pdfView.refreshPageAnnos(this.pageIndex)) {
                        pagesToRefresh.add(this.pageIndex);
                    }
                }

                if (this.bounds != null) {
                    this.rectPending = true;
                }
                this.bitmapPending = true;
                Logger2.log("opacity != 0");
            }
        }

        // Reset state
        this.pendingPages.clear();
        this.annotHandle = 0;
        this.pageHandle = 0;

        // Post redraw on the UI thread
        if (this.pdfView != null) {
            this.pdfView.post(new DispatchRunnable(22, this));
        }

        // Invoke deferred render callbacks for pages that need them
        for (Integer page : pagesToRefresh) {
            // Clears bounds and bitmap at once for pages whose refreshPageAnnos returned false,
            // instead of waiting for a render event.
            onRenderedComplete(page);
        }
    }

    // ---- Bounds mapping ----------------------------------------------------

    public final RectF mapBoundsToView() {
        // Converts the stored page-space bounds to view coordinates on pageIndex and shifts them
        // by the shared touchX and touchY, which DragTransformTask sets back to 0 after a move is
        // applied.
        RectF screenRect = PdfCoordinates.toScreenRectOnPage(
            this.bounds, this.pdfView, this.pageIndex);
        PdfUtils.normalizeRect(screenRect);

        AnnotationManager state = EditStateHolder.instance;
        screenRect.offset(state.touchX, state.touchY);
        return screenRect;
    }

    // ---- Annotation edit entry point ---------------------------------------

    public final void beginAnnotEdit(PDFView view, long pageId, long annotId) {
        // A missing view or a zero handle leaves the current edit untouched.
        if (view == null || pageId == 0 || annotId == 0) {
            return;
        }

        // Flush pending page refreshes
        refreshPages();

        // refreshPages has just ended the previous edit and zeroed both handles, so the new
        // handles are set after it.
        this.annotHandle = annotId;
        this.pageHandle = pageId;
        this.pdfView = view;
        this.pageIndex = view.getSelectPage();

        this.pdfView.pageEventHolder.renderListener = this;

        Logger2.log(new StringBuilder("点击已有标注").append(this.pageIndex).toString());

        if (pageId != 0 && annotId != 0) {
            RectF selection = EditStateHolder.instance.selectionRect;
            PdfUtils.normalizeRect(selection);

            // With a selection rect, a copy of it becomes bounds and a MarkupTask is posted;
            // without one, the pages are flushed again and the view is only invalidated.
            if (selection != null) {
                this.bounds = new RectF(selection);
                view.post(new MarkupTask(this, view, pageId, annotId, 3));
            } else {
                refreshPages();
                view.post(new InvalidateTask(view, 0));
            }
        }

        // Render annotation preview bitmap
        PageLayout pdfFile = view.pdfFile;
        if (pdfFile != null && pageId != 0 && annotId != 0) {
            this.pageSource = pdfFile.document;

            PdfAnnotationBridge helper = ToolConstants.helper;
            RectF annotRect = helper.getAnnotationRect(annotId);

            FloatSize pageSize = view.pdfFile.getScaledPageSize(
                view.getSelectPage(), view.getZoom());
            float pageWidthPx = pageSize.width;
            float pageHeightPx = pageSize.height;

            PdfDocumentManager pdf = InstanceHolder.instance;
            // The matrix maps page space onto a bitmap of the page's scaled size at the current
            // zoom, and both paths below release it.
            long matrix = pdf.createDisplayMatrix(
                this.pageSource, view.getSelectPage(),
                (int) pageWidthPx, (int) pageHeightPx);

            // Map annotation rect to screen pixel rect
            RectF screenRect;
            // Engine calls are serialized on SdkLock. The transform writes left, right, top and
            // bottom into corners, and these are reordered into RectF's left, top, right, bottom.
            synchronized (SdkLock.class) {
                if (matrix != 0) {
                    float[] corners = new float[4];
                    pdf.pdfCore.transformRectByMatrix(matrix,
                        annotRect.left, annotRect.right, annotRect.top, annotRect.bottom, corners);
                    screenRect = new RectF(corners[0], corners[2], corners[1], corners[3]);
                } else {
                    screenRect = new RectF();
                }
            }
            // Adds half a pixel to every edge, which shifts the rect without changing its width or
            // height.
            screenRect.left += 0.5f;
            screenRect.top += 0.5f;
            screenRect.right += 0.5f;
            screenRect.bottom += 0.5f;

            PdfUtils.normalizeRect(screenRect);

            // A rect whose width or height truncates to zero, such as one 0.8 pixels wide, cannot
            // be drawn, so the page is queued and no preview is made.
            if (matrix == 0 || (int) screenRect.width() <= 0 || (int) screenRect.height() <= 0) {
                pdf.releaseMatrix(matrix);
                this.pendingPages.add(Integer.valueOf(this.pageIndex));
                return;
            }

            // Translate matrix so annotation is at origin
            float[] values = new float[6];
            PDFCore core = PdfCoreHolder.pdfCore;
            core.getMatrix(matrix, values);
            // Subtracting the rect's left and top from the translation terms moves the annotation
            // to the bitmap origin: with left 120 and top 340, screen point (120, 340) lands on
            // pixel (0, 0).
            core.setMatrix(matrix, values[0], values[1],
                values[2], values[3], values[4] - screenRect.left, values[5] - screenRect.top);
            core.getMatrix(matrix, values);

            // Create cropped bitmap for the annotation region
            int bmpWidth = (int) screenRect.width();
            int bmpHeight = (int) screenRect.height();
            long cropBitmap = core.newBitmapSDK(2, bmpWidth, bmpHeight);
            core.clearBitmap(cropBitmap, 0);

            long pagePtr = pdf.getPage(this.pageSource, view.getSelectPage(), true).pageObject;

            if (pagePtr != 0) {
                AnnotationConstants.annotation.drawAnnotation(
                    annotId, pagePtr, cropBitmap, matrix, 0);

                // Copies the engine bitmap into a new ARGB_8888 Bitmap of the same truncated size
                // and keeps it as renderBitmap.
                core.getPixelsBitmap(
                    this.renderBitmap = Bitmap.createBitmap(
                        (int) screenRect.width(), (int) screenRect.height(),
                        Bitmap.Config.ARGB_8888),
                    cropBitmap);
                Logger2.log("bitmap");

                // Sets the annotation's opacity to 0 and refreshes the page annotations so the
                // page no longer shows it; refreshPages restores opacity 1 when the edit ends.
                helper.updateOpacity(annotId, 0.0f, false);
                view.post(new ViewActionTask(view, ViewActionTask.ACTION_REFRESH_ANNO));
            }
            core.releaseBitmap(cropBitmap);
            pdf.releaseMatrix(matrix);
        }

        this.pendingPages.add(Integer.valueOf(this.pageIndex));
    }
}
