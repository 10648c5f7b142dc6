/*
 * Runs in-place text editing on one PDF page around a native paragraph graph (graphHandle) and the
 * caret index inside it (pageRef). selectAt, selectRange and refresh ask the shared editor engine
 * for caret points, selection boxes and fonts. Each of them builds a page-sized display matrix for
 * the call and releases it afterwards. Input callbacks either edit the graph directly through
 * backspace and insertChar, then regenerate page content and refresh, or hand the work to
 * BackgroundThread. Screen work goes back to the PDFView as posted EditTask or DispatchRunnable
 * codes, and AnnotationStyle.STYLE is the shared paint state for the caret and handles.
 */
package app.pdf.edit;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.PopupWindow;

import app.callbacks.DispatchRunnable;
import app.coroutine3.TaskAwaitKt;
import app.core.InstanceHolder;
import app.core.PdfCoreHolder;
import app.document2.SharedCache;
import app.font.charset.AnnotationDefaults;
import app.font.charset.PdfUtils;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.font.model.DocumentState;
import app.font.model.PdfFolderFont;
import app.font.model.PdfFont;
import app.dormeno.EditUndoTintListener;
import app.dormeno.PdfEditBase;
import app.belrotix.BelroTixEditor;
import app.belrotix.BelroTixHolder;
import app.belrotix.SharedCacheHolder;
import app.pdf.load.BackgroundThread;
import app.util3.FontQueries;
import com.ralvalor.pdf.core.pdf.PDFCore;
import com.ralvalor.pdf.view.PDFView;
import constants.Constants;
import app.util3.Logger2;
import paint.AnnotationStyle;
import pdf.geometry.PdfCoordinates;
import pdf.load.PopupPlacement;
import app.popup.ClickHandler;
import app.popup.PopupMode;
import app.state.MarkPenState;
import touch.PageLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TextSelectionController extends TextEditCallback {
    
    /**
     * Set by selectAt and cleared by clearState; it marks that a caret has been placed in a graph.
     */
    public boolean active = false;
    
    public static final int FLAG_NONE = 0;
   /**
    * Each edit pushes the graph handle it changed, so the same handle can appear many times in a
    * row.
    */
   public final ArrayList<Long> undoStack = new ArrayList<>();
   public final ArrayList<Long> redoStack = new ArrayList<>();
    public EditUndoTintListener handler;
    public int pageIndex;
    public final BelroTixEditor engine = SharedCacheHolder.INSTANCE;

    
    /**
     * Native handle of the paragraph graph being edited; 0 means none is open, and most methods
     * return early on it.
     */
    public long graphHandle;
    public PdfFont font;
    public PdfFont fallbackFont;
    /**
     * Caret index in the graph, re-read from getCurrentCaret after every edit; a negative value
     * stops refresh and both edit callbacks.
     */
    public int pageRef;
    
   
    /**
     * Caret points in page space from getCaretPoints; getSelectionRects maps them to the screen.
     */
    public ArrayList<PointF> rects;
    
   
    public DocumentInfo document;
    
    public PDFView pdfView;
    public PdfEditBase listener;

    /**
     * Paragraph box in unzoomed page units; null when no graph is open, and emptied by clearState.
     */
    public RectF bounds;
    
    public ArrayList<PointF> regions;
    public ArrayList<PointF> charRects;
    public ClickHandler popup;
    public HashMap cache;

    public ArrayList<RectF> selectRects = new ArrayList<>();

    /**
     * A value of -1 in startChar or endChar means no range; mergeSelection needs both ends to be
     * at least 0.
     */
    public int startChar=-1,endChar=-1,cursorPos=0;

    public boolean autoScroll = true;
    public boolean unusedFlag=false;
    // toggled whenever a range is selected with its ends swapped
    public boolean reversed = false;
    /** true in the text tab, false in the image tab of the edit header. */
    public boolean textState;
    /** The font picked in the font panel, used for new characters instead of the caret's font. */
    public PdfFont selectedFont;
    public boolean selectAllMode;

    /** Leaving the text tab disarms "tap to add a new paragraph". */
    public void addText() {
        unusedFlag = false;
    }

    /**
     * The two tasks differ only by their code (0 and 1); they are posted with 500 ms and 5000 ms
     * delays, and reset cancels any that are still pending.
     */
    public final CursorBlinkTask cursorBlink = new CursorBlinkTask(this, 0);
    public final CursorBlinkTask handleHide = new CursorBlinkTask(this, 1);

    /**
     * Drops cached data and all edit state, then cancels pending blink and handle-hide callbacks
     * so they cannot fire on a closed editor.
     */
    public void reset(){
        if(cache!=null && cache.size()>0){
            cache.clear();

        }
        clearState();

        if (cursorBlink != null && pdfView!=null) {
            pdfView.removeCallbacks(cursorBlink);
        }
        if (handleHide != null && pdfView != null) {
            pdfView.removeCallbacks(handleHide);
        }
        
        handler = null;
    }

    
    public void clearState(){
        // Zeroing the handle makes later selectAt, refresh and edit calls return early until a new
        // graph is set.
        graphHandle=0;
        active = false;
        AnnotationStyle.STYLE.reset();
        if (bounds != null) bounds.setEmpty();
        clearSelection();
        if(pdfView!=null){
            // Code 10 runs on the view's thread after the state has been wiped.
            pdfView.post(new EditTask(this, 10));
        }
    }
    /**
     * Clears only the range and its geometry; the graph handle, font and caret points stay.
     */
    public void clearSelection(){
       if(selectRects==null)
           return;


        selectRects.clear();
        cursorPos=0;
        startChar=-1;
        endChar=-1;

        // Re-arms auto scrolling so the next selectRange posts scroll task 8 again.
        autoScroll = true;
        reversed=false;

        if(regions!=null)
        regions.clear();
        if (charRects != null) 
            charRects.clear();

    }




    /**
     * Converts both screen points to page space with the page matrix and measures only the
     * horizontal change. For example, x 100.2 to 100.9 gives a delta of 0.7, which is below 1 and
     * so skips the update.
     */
    public void updateParagraph(PDFView pdfView, float startX, float startY, float endX, float endY) {
        final PdfCoordinates coordinator = Constants.DEFAULT_VALUE;
        PointF startPdf = coordinator.toPdfPointWithMatrix(startX, startY, pageIndex, pdfView);
        PointF endPdf = coordinator.toPdfPointWithMatrix(endX, endY, pageIndex, pdfView);
        if (startPdf == null || endPdf == null) return;
        float deltaX = endPdf.x - startPdf.x;

        Logger2.log("controlParaText "+deltaX);

        
        if (Math.abs(deltaX) >= 1.0f) {
            updateFontState();
        }
    }


    public void dismissPopup() {
        if (popup != null && popup.popupWindow.isShowing())
            popup.dismiss();
    }

    /**
     * Preconditions are a non-negative position and an open graph. The caret font is replaced on
     * every call, falling back to the document's Helvetica handle when the engine reports none.
     * fallbackFont is cleared, so the next inserted characters use this font.
     */
    public void selectAt(int ppos) {
        if (ppos < 0 || graphHandle == 0) return;
        PDFView decorator = pdfView;
        if (decorator == null) return;
        PageLayout file = decorator.pdfFile;
        if(file==null)
            return;
        FloatSize size = file.pageSizes.get(pageIndex);
        document = decorator.pdfFile.document;
        if(document==null)
            return;
        active = true;
        long ref = InstanceHolder.instance.createDisplayMatrix(document, pageIndex, (int) size.width, (int) size.height);
        ArrayList<PointF> ref2 =  engine.getCaretPoints(ppos,graphHandle,ref);
        InstanceHolder.instance.releaseMatrix(ref);
        rects = ref2;
        PdfFont font2 = engine.getFontAt(ppos, graphHandle);
        if (font2 != null) {
            this.font = font2;
        } else {
            long defaultFont = SharedCache.cache.getFontHandle(document.size, "Helvetica");
            this.font = FontQueries.getFontInfo(defaultFont);
        }
        this.fallbackFont = null;
        if (pdfView != null) {
            pdfView.post(new EditTask(this, 0));
        }
    }

    public ArrayList<PointF> getSelectionRects(){

        final PdfCoordinates module = Constants.DEFAULT_VALUE;
       return module.toScreenPoints(rects, pdfView);
    }

    /**
     * Scales the page-space box by the zoom and adds the page offsets. In vertical swipe mode the
     * main-axis offset (offX) goes onto y; for example, left 10, top 20, zoom 2, offX 300, offY 5
     * gives left 25 and top 340. needModes first grows the box by 25 units before scaling. The
     * result is null when there is no view, no file or an empty box.
     */
    public RectF getSelectionBounds(boolean needModes) {
        RectF result = null;
        if (pdfView != null && pdfView.pdfFile != null) {
            final float zoom = pdfView.getZoom(), offX = pdfView.pdfFile.getPageOffset(pageIndex, zoom), offY = pdfView.pdfFile.getSecondaryPageOffset(pageIndex, zoom);
            if (bounds != null && !bounds.isEmpty()) {
                RectF pdf = PdfUtils.expandRect(bounds, needModes ? 25f : 0f);
                result = pdfView.swipeVertical
                        ? new RectF(pdf.left * zoom + offY, pdf.top * zoom + offX, pdf.right * zoom + offY, pdf.bottom * zoom + offX)
                        : new RectF(pdf.left * zoom + offX, pdf.top * zoom + offY, pdf.right * zoom + offX, pdf.bottom * zoom + offY);
            }
        }
        PdfUtils.normalizeRect(result);
       return result;
    }

    /**
     * Keeps a screen point inside the unexpanded paragraph box, with a margin of 2; returns null
     * when there is no box.
     */
    public PointF mapPoint(float scrX, float scrY) {
        RectF bounds2 = getSelectionBounds(false);
        if (bounds2 == null) return null;
        final PdfCoordinates module = Constants.DEFAULT_VALUE;


        return module.clampPointToRect(pdfView, scrX, scrY, bounds2, 2f);
    }

    
    /**
     * Negative ends are ignored. Swapped ends are reordered and flip reversed, so two swapped
     * calls cancel each other out. selectRange(8, 3) gets the boxes for 3..8 and puts the caret at
     * 8. pdfView, its file and document must already be set.
     */
    public void selectRange(int start, int end) {

        if (start < 0 || end < 0) return;
        if (start > end) {
            reversed = !reversed;
            final int t = start; start = end; end = t;
        }
        FloatSize p = pdfView.pdfFile.pageSizes.get(cursorPos = pageIndex);
        long ref = InstanceHolder.instance.createDisplayMatrix(
                document, pageIndex, (int) p.width, (int) p.height);
        final long handle = graphHandle;
        ArrayList<RectF> builder;
        // native page-graph selection boxes are read under a shared lock
        synchronized (TaskAwaitKt.class) {
            builder = new ArrayList<>();
            if (handle != 0 && ref != 0) {
                int count = BelroTixHolder.belroTix.countSelBoxBelroTix(handle, start, end);
                Logger2.log("count " + count);
                for (int i = 0; i < count; i++) {
                    // Each box holds four corners as x,y pairs, and each corner is mapped through
                    // the display matrix. The rectangle takes left and top from corner 3, right
                    // from corner 2 and bottom from corner 1.
                    float[] box = new float[8];
                    float[] corner3 = new float[2];
                    float[] corner0 = new float[2];
                    float[] corner2 = new float[2];
                    float[] corner1 = new float[2];
                    BelroTixHolder.belroTix.getSelBoxBelroTix(handle, i, box);
                    PDFCore core = PdfCoreHolder.pdfCore;
                    core.transformPointByMatrix(ref, box[0], box[1], corner0);
                    core.transformPointByMatrix(ref, box[2], box[3], corner1);
                    core.transformPointByMatrix(ref, box[4], box[5], corner2);
                    core.transformPointByMatrix(ref, box[6], box[7], corner3);
                    builder.add(new RectF(corner3[0], corner3[1], corner2[0], corner1[1]));
                }
            }
        }

        // The list is replaced instead of filled in place, so a reader still holding the old list
        // keeps the previous boxes.
        this.selectRects = builder;
        Logger2.log("selectCharRect " + selectRects);

        InstanceHolder.instance.releaseMatrix(ref);
        if (pdfView != null && autoScroll) {
            // Code 8 scrolls the view to the new selection; it is skipped once autoScroll has been
            // turned off.
            pdfView.post(new EditTask(this, 8));

        }
        // Puts the caret at the range end and reloads its caret points and font.
        selectAt(end);
    }


    /**
     * Re-reads the engine's caret, and if it is negative releases the matrix and stops. Unlike
     * selectAt, the current font is kept when the engine has none, and Helvetica is used only if
     * no font was set before.
     */
    public void refresh(){
        if (graphHandle == 0) return;
        PDFView decorator = pdfView;
        if (decorator == null) return;
        PageLayout file = decorator.pdfFile;
        if(file!=null){
            FloatSize size = file.pageSizes.get(pageIndex);
            long ref = InstanceHolder.instance.createDisplayMatrix(document, pageIndex, (int) size.width, (int) size.height);
            pageRef = engine.getCurrentCaret(graphHandle);
            if(pageRef<0) {
                InstanceHolder.instance.releaseMatrix(ref);
                return;
            }
            rects =  engine.getCaretPoints(pageRef,graphHandle,ref);
            InstanceHolder.instance.releaseMatrix(ref);
            PdfFont font2 = engine.getFontAt(pageRef, graphHandle);
        if (font2 != null) {
            this.font = font2;
        }else{
                final MarkPenState cache2 = SharedCache.cache;
                long defaultFont = cache2.getFontHandle(document.size, "Helvetica");
                if (this.font == null) {
                    this.font = FontQueries.getFontInfo(defaultFont);
                }
            }
        ArrayList<PointF> rect = getSelectionRects();
        if (pdfView != null){
           // Code 22 hands the screen caret points to the view thread.
           pdfView.post(new DispatchRunnable(22, this,rect));
        }
       // Runs last so that bounds match the caret just read.
       updateFontState();
      }
    }

    /**
     * Needs a view, a file and a document. It stops after releasing the matrix when the engine
     * returns 0 for the page's logical structure analyser. It then resets the page's zOrder to -1,
     * recomputes bounds from the graph (null with no graph), resets the shared style and redraws
     * the editor.
     */
    public void updateFontState() {
        PDFView decorator = pdfView;
        if (decorator == null) return;
        PageLayout file = decorator.pdfFile;
        if(file==null)
            return;
        document=file.document;
        if(document==null)
            return;
        FloatSize p = file.pageSizes.get(pageIndex);
        long ref = InstanceHolder.instance.createDisplayMatrix(document, pageIndex, (int) p.width, (int) p.height);
        BelroTixEditor engine2 = engine;
        if(engine2.getLogicalStructAnalyser(document, pageIndex) == 0) {
            InstanceHolder.instance.releaseMatrix(ref);
            return;
        }
        InstanceHolder.instance.getPage(document, pageIndex, true).zOrder = -1;
        if(graphHandle==0){
            bounds=null;
        }else{
       bounds =  engine.getBoundsRect(graphHandle,ref);
        }
        InstanceHolder.instance.releaseMatrix(ref);
        AnnotationStyle.STYLE.reset();
        pdfView.refreshEditorView();
    }


    /**
     * Cancelling before reposting keeps at most one blink callback queued; alpha 255 shows the
     * caret at once.
     */
    public void showCursorBlink() {
        if (cursorBlink != null && pdfView!=null) {
            pdfView.removeCallbacks(cursorBlink);
        }
        if (pdfView != null) {
            AnnotationStyle.STYLE.thickPaint.setAlpha(255);
            pdfView.postDelayed(cursorBlink, 500);
        }
    }
    /**
     * Same pattern for the selection handles: show them fully now and hide them after 5 seconds
     * unless called again.
     */
    public void showHandles() {
        if (handleHide != null && pdfView!=null)
            pdfView.removeCallbacks(handleHide);
        if (pdfView != null) {
            AnnotationStyle.STYLE.arrowPaint.setAlpha(255);
            pdfView.postDelayed(handleHide, 5000);
        }
    }


    
    /**
     * Returns true when there is no range or graph to delete from, and false after a deletion.
     * Reversed ends are stored back in order first: startChar 9 and endChar 4 delete 4..9. The
     * caret is re-read after the deletion and after the range has been cleared.
     */
    public boolean mergeSelection() {

        if (startChar < 0 || endChar < 0 || graphHandle == 0) return true;
        int s = startChar, e = endChar;
        if (s > e) {
            startChar = e;
            endChar = s;
        }


        engine.deleteTextRange( graphHandle, startChar, endChar);
        undoStack.add(graphHandle);
        clearSelection();
        pageRef=engine.getCurrentCaret(graphHandle);
        return false;
    }

    @Override
    public void onSelectionCleared() {
        // Code 9 runs off the UI thread.
        BackgroundThread.post(new EditTask(this, 9));
    }

    @Override
    public void onTextChanged(String newText) {
        // The new text goes to a FontTask with code 0 on the background thread.
        BackgroundThread.post(new FontTask(this,newText,0));
    }

    @Override
    public void onEditEnd() {
        // Code 11 finishes the edit session in the background.
        BackgroundThread.post(new EditTask(this, 11));
    }

    /**
     * Deletes visualPos characters before the caret one at a time, regenerating page content and
     * refreshing after each. Then it turns autosave on, records the page object against its index
     * and pushes an undo entry; with 0 it only does this last part.
     */
    @Override
    public void onCaretMoved(int visualPos) {

        if (pageRef < 0 || graphHandle == 0) return;

        for (int i = 0; i < visualPos; i++) {
            engine.backspace(pageRef,graphHandle);
            pageRef=engine.getCurrentCaret(graphHandle);
            InstanceHolder.instance.regenerateContent(document, pageIndex);
            refresh();
        }
        AnnotationDefaults.autoSaveEnabled = true;
        DocumentState entry = InstanceHolder.instance.getPage(document, pageIndex, false);
        AnnotationDefaults.customColors.put(entry.pageObject, pageIndex);
        undoStack.add(graphHandle);
    }


    @Override
    public void onTextReplaced(int visualDelCount, String insertText) {

        // Deletes first and then inserts. If the caret becomes negative during deletion, it
        // returns before inserting and no undo entry is pushed.
        if (pageRef < 0 || graphHandle == 0) return;
        
        for (int i = 0; i < visualDelCount; i++) {
            engine.backspace(pageRef, graphHandle);
            pageRef = engine.getCurrentCaret(graphHandle);
        }

        if (pageRef < 0) return;

        final char[] chars = insertText.toCharArray();
        AnnotationDefaults.autoSaveEnabled = true;
        List<PdfFolderFont> fonts = pdfView.getPdfFolderFonts();
        long sizeRef = document.size;
        // The caret is re-read after each character so the next one lands after it; fallbackFont,
        // when set, wins over the caret font.
        for (char c : chars) {
            
            if (fallbackFont != null) {
                engine.insertChar(fonts, sizeRef, graphHandle, pageRef, fallbackFont, c);
            } else {
                engine.insertChar(fonts, sizeRef, graphHandle, pageRef, font, c);
            }
            pageRef = engine.getCurrentCaret(graphHandle);
        }
        undoStack.add(graphHandle);
        // Page content is regenerated once, after all characters have been inserted, and refresh
        // then re-reads the caret and font.
        InstanceHolder.instance.regenerateContent(document, pageIndex);

        
        DocumentState entry = InstanceHolder.instance.getPage(document, pageIndex, false);
        AnnotationDefaults.customColors.put(entry.pageObject, pageIndex);

        refresh();
    }

    /**
     * Does nothing without a view or a rect; popup itself must not be null. A hidden window is
     * shown at the rect, and a visible one is only moved. Either way the popup is prepared with
     * the mode and registered as the view's toggle handler.
     */
    public void showPopup(PDFView pdfView, RectF rect, PopupMode handler2){
        boolean canShow = false;

        if(pdfView==null){
            return;
        }

        if(!popup.popupWindow.isShowing()){
            canShow = true;
        }
        if(rect!=null) {
            popup.anchorView = pdfView;
            PdfUtils.normalizeRect(rect);
            pdfView.pageEventHolder.toggleHandler = popup;
            rect.width();
            pdfView.getCurrentXOffset();
            pdfView.getCurrentYOffset();
            PopupWindow window = popup.popupWindow;
            if (canShow) {
                popup.prepare(pdfView, handler2);
                PopupPlacement.showPopup(window, pdfView, rect, popup.popupWidth, popup.popupHeight);
            } else {
                popup.prepare(pdfView, handler2);
                PopupPlacement.updatePopup(window, pdfView, rect, popup.popupWidth, popup.popupHeight);
            }
        }
    }
}
