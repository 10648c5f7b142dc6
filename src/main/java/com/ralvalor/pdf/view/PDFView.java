package com.ralvalor.pdf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import app.core.InstanceHolder;
import app.font.charset.AnnotationTool;
import app.touch.AnnotationModeDispatcher;
import app.font.charset.EditMode;
import app.markup.AreaSelection;
import app.markup.AreaSelectionHolder;
import app.font.charset.FitMode;
import app.font.model.FloatSize;
import app.font.model.IntSize;
import app.font.model.PagePart;
import app.font.model.PdfFolderFont;
import app.pdf.edit.EditSessionHolder;
import app.pdf.edit.AnnotationHolder;
import app.pdf.edit.AnnotationSession;
import app.pdf.edit.ThumbnailHolder;
import app.bitmap.BitmapPool;
import app.font.model.SearchText;
import app.markup.EraserToolHolder;
import app.markup.InkDrawHolder;
import app.markup.InkMarkupHandler;
import app.markup.MarkPenTool;
import app.markup.PencilHolder;
import app.pdf.edit.RenderRange;
import app.pdf.edit.TileRenderer;
import app.pdf.load.BackgroundThread;
import app.pdf.ui.SeekBarHandle;

import com.ralvalor.pdf.manager.BitmapCacheManager;
import com.ralvalor.pdf.view.otherview.PdfEditText;

import java.util.ArrayList;
import java.util.List;

import pdf.annotate.note.PageListener;
import pdf.gesture.PdfGestureListener;
import pdf.gesture.TouchGestureHandler;
import pdf.gesture.TouchSelectionState;
import paint.AnnotationStyle;
import paint.DragState;
import paint.HighlightStyle;
import paint.DrawCache;
import paint.LinePaints;
import paint.MarkPenPaints;
import paint.PaintStyles;
import paint.SearchItemStyle;
import paint.ShapeStyle;
import pdf.geometry.PdfCoordinates;
import pdf.gesture.WaterTouchListener;
import pdf.load.DocumentLoader;
import pdf.load.LoadState;
import touch.AnimationManager;
import touch.PageLayout;
import touch.PdfTouchHandler;

/**
 * The PDF viewer. Pages are laid out one after another (vertically, or horizontally when
 * swipeVertical is off) by a PageLayout; the view scrolls by the negative offsets
 * currentXOffset/currentYOffset, zooms between minZoom and maxZoom, and draws the page parts that
 * TileRenderer queues and PagePartRenderer renders through the engine. Touches go to the
 * project's PdfTouchHandler. DocumentLoader configures and loads it.
 */
public class PDFView extends RelativeLayout {
    public PageLayout pdfFile;
    public boolean swipeVertical = true;
    public float zoom = 1f;
    public float minZoom = 1f;
    public float midZoom = 1.75f;
    public float maxZoom = 3f;
    public float currentXOffset;
    public float currentYOffset;
    public int currentPage;
    public int selectPage;
    /** Where a loaded document opens: its page, offsets and the view size those offsets were taken at. */
    public int defaultPage;
    public float savedOffsetX;
    public float savedOffsetY;
    public int savedViewWidth;
    public int savedViewHeight;
    public int spacingPx;
    public boolean autoSpacing;
    public boolean fitEachPage;
    public FitMode pageFitType = FitMode.WIDTH;
    public boolean pageSnap;
    public boolean pageFling;
    public boolean swipeEnabled = true;
    public boolean doubleTapEnabled = true;
    public boolean renderAnnotations;
    public boolean drawFilterEnabled;
    public boolean scrollHandleEnabled;
    public boolean removeTrailMark;
    public boolean recycled = true;
    public boolean hasSize;
    public AsyncTask<?, ?, ?> loadTask;
    public String documentTag;
    public LoadState loadState = LoadState.DEFAULT;
    public SeekBarHandle seekBarHandle;
    public boolean seekBarShown;
    public EditMode pdfMode = EditMode.Common;
    /** The annotation tool in use (none outside annotate mode); PdfTouchHandler routes touches by it. */
    public AnnotationTool annotationMode = AnnotationTool.none;
    public final PageEventHolder pageEventHolder = new PageEventHolder();
    /** The note editor the annotate mode opens (ShowAnnotInfoTask). */
    public final pdf.annotate.note.AnnotateNoteDialog dialogAct = new pdf.annotate.note.AnnotateNoteDialog();
    public final AnimationManager animationManager;
    public final BitmapCacheManager cacheManager = new BitmapCacheManager();
    /** The fonts on the device and in the app's fonts folder, for text edits (LoadFontsContinuation fills it). */
    public ArrayList<PdfFolderFont> pdfFolderFonts = new ArrayList<>();
    public final TileRenderer pageLoader;
    public final PdfTouchHandler gestureManager = new PdfTouchHandler();
    /** A load asked for before the view had a size; it runs from onSizeChanged. */
    private DocumentLoader pendingLoader;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint pagePaint = new Paint();

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pagePaint.setColor(Color.WHITE);
        animationManager = new AnimationManager(this);
        pageLoader = new TileRenderer(this);
        PdfGestureListener gestureListener = new PdfGestureListener();
        gestureListener.pdfView = this;
        gestureListener.scroller = animationManager;
        gestureListener.scaleState = gestureManager;
        WaterTouchListener textHandler = new WaterTouchListener();
        textHandler.pdfView = this;
        textHandler.gestureDetector = new GestureDetector(context, textHandler);
        textHandler.pointerCountPending = true; // the first touch reads its finger count, as imageHandler's pointerCountStale
        textHandler.handleTolerance = android.view.ViewConfiguration.get(context).getScaledTouchSlop(); // how near a box edge a touch counts as on it
        TouchGestureHandler imageHandler = new TouchGestureHandler();
        imageHandler.pdfView = this;
        imageHandler.touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop(); // how near a handle a touch counts as on it
        imageHandler.gestureDetector = new GestureDetector(context, imageHandler);
        gestureManager.pdfView = this;
        gestureManager.pageState = animationManager;
        gestureManager.editTextHandler = textHandler;
        gestureManager.editImageHandler = imageHandler;
        gestureManager.annotationDispatcher = new AnnotationModeDispatcher(this);
        gestureManager.selectionHandler = new TouchSelectionState(this);
        gestureManager.gestureDetector = new GestureDetector(context, gestureListener);
        gestureManager.gestureDetector.setOnDoubleTapListener(gestureListener);
        gestureManager.scaleDetector = new ScaleGestureDetector(context, new PinchListener());
        startRenderThread();
    }

    /** The render queue (BackgroundThread) is started with the first view. */
    private static synchronized void startRenderThread() {
        if (BackgroundThread.instance == null) {
            BackgroundThread thread = new BackgroundThread("PdfRender", android.os.Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            BackgroundThread.handler = new Handler(thread.getLooper());
            BackgroundThread.instance = thread;
            BackgroundThread.ready = true;
        }
    }

    /** Hands the licence key to the engine, which decides on it. */
    public void setLicense(String license) {
        InstanceHolder.instance.loadPdf(license);
    }

    /** The activity hosting the edit modes (PdfActivity); null once it is destroyed. */
    public pdf.annotate.note.PdfEventListener openModelListener;

    public void setOnOpenModelListener(pdf.annotate.note.PdfEventListener listener) {
        openModelListener = listener;
    }

    public void setPDFInfo(DocumentLoader loader) {
        pendingLoader = loader;
    }

    public float getZoom() {
        return zoom;
    }

    public float getMidZoom() {
        return midZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getSelectPage() {
        return selectPage;
    }

    public void setSelectPage(int page) {
        selectPage = page;
    }

    public int getPageCount() {
        return pdfFile == null ? 0 : pdfFile.getPageCount();
    }

    public boolean isSwipeVertical() {
        return swipeVertical;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public EditMode getPdfMode() {
        return pdfMode;
    }

    public void setPdfMode(EditMode mode) {
        pdfMode = mode;
    }

    public AnnotationTool getAnnotationMode() {
        return annotationMode;
    }

    public void setAnnotationMode(AnnotationTool mode) {
        annotationMode = mode;
    }

    public SeekBarHandle getSeekBarHandle() {
        return seekBarHandle;
    }

    public void setSeekBarHandle(SeekBarHandle handle) {
        seekBarHandle = handle;
    }

    public void setSwipeVertical(boolean vertical) {
        swipeVertical = vertical;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** The spacing between pages, in dp. */
    public void setSpacing(int spacingDp) {
        spacingPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, getResources().getDisplayMetrics()));
    }

    public void setAutoSpacing(boolean auto) {
        autoSpacing = auto;
    }

    public void setPageFitType(FitMode fit) {
        pageFitType = fit;
    }

    public void setFitEachPage(boolean fit) {
        fitEachPage = fit;
    }

    public void setPageSnap(boolean snap) {
        pageSnap = snap;
    }

    public void setPageFling(boolean fling) {
        pageFling = fling;
    }

    public void setRemoveTrailMark(boolean remove) {
        removeTrailMark = remove;
    }

    /** Runs an edit action on the main thread, after the current event. */
    public void runAction(Runnable action) {
        post(action);
    }

    /** The popups' actions come as Kotlin functions. */
    public void runAction(kotlin.jvm.functions.Function0<?> action) {
        post(action::invoke);
    }

    public void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /** Lays the open document out again scrolling vertically or horizontally, at the same page. */
    public void setLoadViewMode(app.font.charset.PageLayout mode) {
        setSwipeVertical(mode == app.font.charset.PageLayout.VERTICAL_CONT || mode == app.font.charset.PageLayout.VERTICAL_SINGLE);
        if (pdfFile == null) {
            return;
        }
        int page = currentPage;
        currentXOffset = 0;
        currentYOffset = 0;
        pdfFile = new PageLayout(pdfFile.loader, pdfFile.document, pageFitType, new IntSize(getWidth(), getHeight()),
                swipeVertical, spacingPx, autoSpacing, fitEachPage);
        recyclePassiveCache();
        jumpTo(page, false);
    }

    /** Drops the rendered parts so that the pages are drawn again (after a colour change). */
    public void recyclePassiveCache() {
        cacheManager.recycle();
        loadPages();
    }

    /** Drops the document and its bitmaps, so that the view can load another. */
    public void recycle() {
        animationManager.stopAll();
        cancelLoadTask();
        if (BackgroundThread.handler != null) {
            BackgroundThread.removeAll();
        }
        cacheManager.recycle();
        if (seekBarHandle != null && seekBarShown) {
            removeView((android.view.View) seekBarHandle);
            seekBarShown = false;
        }
        pdfFile = null;
        recycled = true;
        loadState = LoadState.DEFAULT;
        currentXOffset = 0;
        currentYOffset = 0;
        zoom = 1f;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        hasSize = true;
        if (pendingLoader != null) {
            DocumentLoader loader = pendingLoader;
            pendingLoader = null;
            loader.loadDocument();
            return;
        }
        if (isInEditMode() || pdfFile == null || oldw == 0 || oldh == 0) {
            return;
        }
        // Keeps the same fraction of the document in view at the new size.
        animationManager.stopAll();
        float oldRange = swipeVertical ? pdfFile.documentLength * zoom - oldh : pdfFile.documentLength * zoom - oldw;
        float fraction = oldRange <= 0 ? 0f : Math.max(0f, Math.min(1f, (swipeVertical ? -currentYOffset : -currentXOffset) / oldRange));
        pdfFile.recalculatePageSizes(new IntSize(w, h));
        if (swipeVertical) {
            moveTo(currentXOffset, -fraction * (pdfFile.documentLength * zoom - h), true);
        } else {
            moveTo(-fraction * (pdfFile.documentLength * zoom - w), currentYOffset, true);
        }
        loadPages();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !recycled && gestureManager.onTouch(this, event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (!isInEditMode()) {
            animationManager.computeFling();
        }
    }

    /** Whether the whole document fits in the view along the scroll axis. */
    public boolean isContentShorterThanView() {
        if (pdfFile == null) {
            return true;
        }
        float length = pdfFile.documentLength * zoom;
        return swipeVertical ? length < getHeight() : length < getWidth();
    }

    /**
     * Moves the view to these offsets (0 or below). Content smaller than the view is centred;
     * larger content is kept inside the view.
     */
    public void moveTo(float offsetX, float offsetY, boolean moveHandle) {
        if (pdfFile == null) {
            return;
        }
        FloatSize max = pdfFile.maxPageSize();
        float length = pdfFile.documentLength * zoom;
        if (swipeVertical) {
            offsetX = clamp(offsetX, getWidth(), max.width * zoom);
            offsetY = clamp(offsetY, getHeight(), length);
        } else {
            offsetX = clamp(offsetX, getWidth(), length);
            offsetY = clamp(offsetY, getHeight(), max.height * zoom);
        }
        currentXOffset = offsetX;
        currentYOffset = offsetY;
        if (moveHandle && seekBarHandle != null && seekBarShown && !isContentShorterThanView()) {
            seekBarHandle.setScroll(getPositionOffset());
        }
        if (pageEventHolder.toggleHandler != null) {
            pageEventHolder.toggleHandler.toggle();
        }
        invalidate();
    }

    private static float clamp(float offset, float viewSize, float contentSize) {
        if (contentSize < viewSize) {
            return (viewSize - contentSize) / 2f;
        }
        return Math.max(viewSize - contentSize, Math.min(0f, offset));
    }

    /** How far through the document the view is, from 0 to 1. */
    public float getPositionOffset() {
        if (pdfFile == null) {
            return 0f;
        }
        float range = swipeVertical ? pdfFile.documentLength * zoom - getHeight() : pdfFile.documentLength * zoom - getWidth();
        float offset = swipeVertical ? -currentYOffset : -currentXOffset;
        if (range <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, offset / range));
    }

    /** Scrolls to a fraction (0 to 1) of the document, as the seek bar is dragged. */
    public void scrollToFraction(float fraction, boolean moveHandle) {
        if (pdfFile == null) {
            return;
        }
        if (swipeVertical) {
            moveTo(currentXOffset, (getHeight() - pdfFile.documentLength * zoom) * fraction, moveHandle);
        } else {
            moveTo((getWidth() - pdfFile.documentLength * zoom) * fraction, currentYOffset, moveHandle);
        }
        updateCurrentPage();
    }

    /**
     * The page at the middle of the view for these offsets; the first and last pages when the
     * view is at either end.
     */
    public int findPageAt(float offsetX, float offsetY) {
        if (pdfFile == null) {
            return 0;
        }
        float offset = swipeVertical ? offsetY : offsetX;
        float viewLength = swipeVertical ? getHeight() : getWidth();
        if (offset > -1f) {
            return 0;
        }
        if (offset < viewLength - pdfFile.documentLength * zoom + 1f) {
            return pdfFile.getPageCount() - 1;
        }
        return pdfFile.getPageAtOffset(-(offset - viewLength / 2f), zoom);
    }

    /** Makes the page under the view's middle the current page. */
    public void updateCurrentPage() {
        if (pdfFile == null || pdfFile.getPageCount() == 0) {
            return;
        }
        int page = findPageAt(currentXOffset, currentYOffset);
        if (page != currentPage) {
            showPage(page);
        } else {
            loadPages();
        }
    }

    /** Makes the page current, renders what is in view and tells the page listener. */
    public void showPage(int page) {
        if (recycled || pdfFile == null) {
            return;
        }
        currentPage = pdfFile.determineValidPage(page);
        loadPages();
        PageListener listener = pageEventHolder.pageListener;
        if (listener != null) {
            listener.onPageChanged(currentPage, getPageCount());
        }
    }

    /** Scrolls so that the page starts at the top (or left) of the view. */
    public void jumpTo(int page, boolean withAnimation) {
        if (pdfFile == null) {
            return;
        }
        page = pdfFile.determineValidPage(page);
        float offset = page == 0 ? 0f : -pdfFile.getPageOffset(page, zoom);
        if (swipeVertical) {
            if (withAnimation) {
                animationManager.scrollVertical(currentYOffset, offset);
            } else {
                moveTo(currentXOffset, offset, true);
            }
        } else if (withAnimation) {
            animationManager.scrollHorizontal(currentXOffset, offset);
        } else {
            moveTo(offset, currentYOffset, true);
        }
        showPage(page);
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    /** 0 aligns a page's start with the view's, 1 centres a page shorter than the view. */
    public int getPageAlignment(int page) {
        if (pdfFile == null) {
            return 0;
        }
        float viewLength = swipeVertical ? getHeight() : getWidth();
        return pdfFile.getPageSize(page, zoom) < viewLength ? 1 : 0;
    }

    public float getPageOffsetForAlign(int page, int alignment) {
        float offset = pdfFile.getPageOffset(page, zoom);
        if (alignment == 1) {
            float viewLength = swipeVertical ? getHeight() : getWidth();
            offset -= (viewLength - pdfFile.getPageSize(page, zoom)) / 2f;
        }
        return offset;
    }

    /** With page snap on, scrolls the page nearest the view's middle into place. */
    public void snapToPage() {
        if (!pageSnap || pdfFile == null || pdfFile.getPageCount() == 0) {
            return;
        }
        int page = findPageAt(currentXOffset, currentYOffset);
        float offset = -getPageOffsetForAlign(page, getPageAlignment(page));
        if (swipeVertical) {
            animationManager.scrollVertical(currentYOffset, offset);
        } else {
            animationManager.scrollHorizontal(currentXOffset, offset);
        }
    }

    /** Zooms to this level, clamped to minZoom..maxZoom, keeping the view's pivot point in place. */
    public void zoomCenteredTo(float newZoom, PointF pivot) {
        newZoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        float ratio = newZoom / zoom;
        zoom = newZoom;
        float x = pivot.x - (pivot.x - currentXOffset) * ratio;
        float y = pivot.y - (pivot.y - currentYOffset) * ratio;
        moveTo(x, y, true);
    }

    /** Animates to this zoom about the view's centre. */
    public void animateZoom(float newZoom) {
        animationManager.zoomAt(getWidth() / 2f, getHeight() / 2f, zoom, newZoom);
    }

    private final class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            zoomCenteredTo(zoom * detector.getScaleFactor(), new PointF(detector.getFocusX(), detector.getFocusY()));
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            loadPages();
        }
    }

    /** Queues the render of every page in view: its thumbnail when none is cached, then its parts (TileRenderer, then PagePartRenderer). */
    public void loadPages() {
        if (recycled || pdfFile == null || pdfFile.getPageCount() == 0) {
            return;
        }
        TileRenderer loader = pageLoader;
        loader.renderedCount = 0;
        loader.scrollX = -Math.min(0f, currentXOffset);
        loader.scrollY = -Math.min(0f, currentYOffset);
        for (Object item : loader.getVisibleRenderRanges(false)) {
            RenderRange range = (RenderRange) item;
            if (cacheManager.findPart(range.page) == null) { // the page's thumbnail first, as refreshPage queues it
                loader.renderThumbnail(range.page);
            }
            loader.calculateRenderSize(range.gridSize, false);
            loader.renderPart(range.page, range.leftTop.rows, range.leftTop.cols, range.rightBottom.rows, range.rightBottom.cols,
                    loader.pageRelativePartWidth, loader.pageRelativePartHeight);
        }
        invalidate();
    }

    /** Re-renders a page after its annotations changed; false when the page is not in view. */
    public boolean refreshPageAnnos(int page) {
        if (recycled || pdfFile == null) {
            return false;
        }
        return pageLoader.refreshPage(page);
    }

    public boolean refreshCurrentPageAnno() {
        return refreshPageAnnos(currentPage);
    }

    public List<PdfFolderFont> getPdfFolderFonts() {
        return pdfFolderFonts;
    }

    /** Redraws after a page object edit (paste, tool action): the current page is rendered anew. */
    /** The hidden field that takes the keyboard's input for text edits, added on first use. */
    private PdfEditText textView;

    public PdfEditText getTextView() {
        if (textView == null) {
            textView = new PdfEditText(getContext());
            textView.setAlpha(0f);
            addView(textView, new LayoutParams(1, 1));
        }
        return textView;
    }

    public void showInput() {
        getTextView().requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(textView, 0);
    }

    public void hideInput() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void refreshEditorView() {
        refreshCurrentPageAnno();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (recycled || pdfFile == null) {
            return;
        }
        canvas.save();
        canvas.translate(currentXOffset, currentYOffset);
        for (int page = 0; page < pdfFile.getPageCount(); page++) {
            canvas.drawRect(pageRect(page), pagePaint);
        }
        drawParts(canvas, cacheManager.getThumbnails());
        drawParts(canvas, cacheManager.getPageParts());
        // The text editor's paragraph box, selection and caret, and the area the area-highlight tool drags.
        if (pdfMode == EditMode.EditText) {
            AnnotationStyle.STYLE.draw(canvas, this);
        } else if (pdfMode == EditMode.EditImage) {
            drawObjectSelection(canvas);
        }
        AreaSelection areaSelection = AreaSelectionHolder.instance;
        if (annotationMode == AnnotationTool.areaHighlight && !areaSelection.area.isEmpty()) {
            canvas.drawRect(PdfCoordinates.toScreenRectOnPage(areaSelection.area, this, areaSelection.page), HighlightStyle.STYLE.fillPaint);
        }
        drawToolState(canvas);
        canvas.restore();
    }

    /**
     * What the viewer's tools prepare for it, in page coordinates: the search hits (the current one
     * in its own colour), the text selection with its handles, the strokes the pencil and the marker
     * queue until the page's new render shows them (the one being drawn among them), the eraser's
     * trail, and the strokes of a selected ink annotation, kept while the annotation is hidden.
     */
    private void drawToolState(Canvas canvas) {
        BitmapPool hitStyle = SearchItemStyle.SEARCH_STYLE;
        for (SearchText hit : ThumbnailHolder.sharedThumbnailHolder.searchTexts) {
            for (RectF rect : hit.getRects()) {
                ((Paint) hitStyle.bitmaps).setColor(rect.equals(ThumbnailHolder.sharedThumbnailHolder.rect) ? hitStyle.maxSize : hitStyle.lastIndex);
                canvas.drawRect(PdfCoordinates.toScreenRectOnPage(rect, this, hit.getPage()), (Paint) hitStyle.bitmaps);
            }
        }
        AnnotationSession selection = AnnotationHolder.state;
        for (Object rect : selection.rects) {
            canvas.drawRect(PdfCoordinates.toScreenRectOnPage((RectF) rect, this, selection.pageIndex), ShapeStyle.SHAPE_STYLE.fillPaint);
        }
        if (!selection.rects.isEmpty()) {
            drawHandle(canvas, selection.caretStart, ShapeStyle.SHAPE_STYLE.leftHandleRect, true);
            drawHandle(canvas, selection.caretEnd, ShapeStyle.SHAPE_STYLE.rightHandleRect, false);
        }
        InkMarkupHandler pencil = PencilHolder.instance;
        MarkPenTool marker = InkDrawHolder.instance;
        ArrayList<Object[]> strokes = new ArrayList<>(pencil.renderQueue);
        strokes.addAll(marker.pendingEntries);
        for (Object path : pencil.paths) {
            strokes.add(new Object[]{path, PaintStyles.instance.paint, pencil.pageIndex, PaintStyles.instance.strokeWidth});
        }
        for (Object path : marker.paths) {
            strokes.add(new Object[]{path, MarkPenPaints.instance.paint, marker.pageIndex, MarkPenPaints.instance.strokeWidth});
        }
        ArrayList<Object[]> screenStrokes = PdfCoordinates.toScreenPaintPaths(strokes, this);
        for (Object[] stroke : screenStrokes == null ? new ArrayList<Object[]>() : screenStrokes) {
            canvas.drawPath((android.graphics.Path) stroke[0], (Paint) stroke[1]);
        }
        if (EraserToolHolder.eraserTool.erasePath != null) {
            canvas.drawPath(EraserToolHolder.eraserTool.erasePath, LinePaints.TOUCH_LOG.paint);
        }
    }

    /**
     * A selection handle: the caret's edge (its two corners, page coordinates) and a round knob
     * below it, the handle size (cornerRadius) across; its rectangle, in view coordinates, is what
     * PdfTouchHandler hit-tests.
     */
    private void drawHandle(Canvas canvas, List<PointF> caret, RectF handleRect, boolean left) {
        List<PointF> corners = PdfCoordinates.toScreenPoints(caret, this);
        if (corners.isEmpty()) {
            return;
        }
        DrawCache style = ShapeStyle.SHAPE_STYLE;
        float x = left ? Math.min(corners.get(0).x, corners.get(1).x) : Math.max(corners.get(0).x, corners.get(1).x);
        float top = Math.min(corners.get(0).y, corners.get(1).y);
        float bottom = Math.max(corners.get(0).y, corners.get(1).y);
        canvas.drawLine(x, top, x, bottom + style.cornerRadius, style.strokePaint);
        canvas.drawCircle(x, bottom + style.cornerRadius, style.cornerRadius, style.strokePaint);
        handleRect.set(x - style.cornerRadius, bottom, x + style.cornerRadius, bottom + 2 * style.cornerRadius);
        handleRect.offset(currentXOffset, currentYOffset);
    }

    /**
     * The selected page object's box: HighlightStyle.STYLE.bounds is where it stands (TouchGestureHandler
     * hit-tests it), drawn moved by the drag's offsets, with a handle at each corner.
     */
    private void drawObjectSelection(Canvas canvas) {
        DragState style = HighlightStyle.STYLE;
        style.bounds = EditSessionHolder.instance.getScreenBounds(this);
        if (style.bounds == null) {
            return;
        }
        RectF box = new RectF(style.bounds.left + style.leftDelta + style.moveX, style.bounds.top + style.topDelta + style.moveY,
                style.bounds.right + style.rightDelta + style.moveX, style.bounds.bottom + style.bottomDelta + style.moveY);
        canvas.drawRect(box, style.dashPaint);
        for (PointF corner : new PointF[]{new PointF(box.left, box.top), new PointF(box.right, box.top),
                new PointF(box.left, box.bottom), new PointF(box.right, box.bottom)}) {
            canvas.drawCircle(corner.x, corner.y, 10f, style.whitePaint);
            canvas.drawCircle(corner.x, corner.y, 10f, style.linePaint);
        }
    }

    private void drawParts(Canvas canvas, List<PagePart> parts) {
        for (PagePart part : parts) {
            if (part.renderedBitmap.isRecycled() || part.page >= pdfFile.getPageCount()) {
                continue;
            }
            RectF page = pageRect(part.page);
            RectF bounds = part.pageRelativeBounds;
            RectF target = new RectF(page.left + bounds.left * page.width(), page.top + bounds.top * page.height(),
                    page.left + bounds.right * page.width(), page.top + bounds.bottom * page.height());
            canvas.drawBitmap(part.renderedBitmap, null, target, paint);
        }
    }

    /** The page's rectangle in document coordinates at the current zoom. */
    private RectF pageRect(int page) {
        FloatSize size = pdfFile.getScaledPageSize(page, zoom);
        float along = pdfFile.getPageOffset(page, zoom);
        float across = pdfFile.getSecondaryPageOffset(page, zoom);
        if (swipeVertical) {
            return new RectF(across, along, across + size.width, along + size.height);
        }
        return new RectF(along, across, along + size.width, across + size.height);
    }
}
