/*
 * Runs in-place editing of a PDF text annotation. A touch selects an annotation, works out the
 * page and the PDF-space point, opens an edit handle and puts the caret at a character index. Text
 * callbacks then delete or insert characters at that caret through the shared editor. After that
 * the annotation's appearance is refreshed, and its caret points, font and selection area are
 * recomputed. The fields annotationId, pageHandle, annotHandle and itemIndex hold the session
 * state. Caret and text work needs a non-zero annotHandle from startEditText, and dismiss zeroes
 * these fields to end the session.
 */
package app.markup;

import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ralvalor.pdf.core.annots.PDFAnnotation;
import com.ralvalor.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.List;

import app.annotation.bridge.PdfAnnotationBridge;
import app.callbacks.DispatchRunnable;
import app.constants.ToolConstants;
import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.document2.SharedCache;
import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.font.model.PdfFolderFont;
import app.font.model.PdfFont;
import app.base2.AppContext;
import app.util3.Logger2;
import app.belrotix.BelroTixEditor;
import app.belrotix.SharedCacheHolder;
import app.pdf.edit.TextEditCallback;
import app.pdf.edit.ViewActionTask;
import app.pdf.load.BackgroundThread;
import app.sync.SdkLock;
import app.provider.SelectionPopup;
import app.tool.ToolState;
import app.tool.ToolStateHolder;
import app.util3.FontQueries;
import constants.Constants;
import pdf.geometry.PdfCoordinates;
import touch.PageLayout;

/**
 * Extends TextEditCallback, so the input layer's caret, text, edit-end and selection-cleared
 * events arrive in the overriding methods below.
 */
public final class TextAnnotationTool extends TextEditCallback {
    /**
     * Annotation rectangle copied from the annotation manager's selectionRect; getScreenBounds
     * maps it to screen space, and dismiss sets it to null.
     */
    public RectF bounds;

    /**
     * Zero means no annotation or page is selected; most methods return early when either is zero.
     */
    public long annotationId = 0;
    public long pageHandle = 0;

    /**
     * Edit handle returned by startEditText; zero means no edit session, and the caret, selection
     * and insertion methods all return early on it.
     */
    public long annotHandle;

    public DocumentInfo documentInfo;
    public int selectedPage;

    public PDFView pdfView;
    public SelectionPopup styleHolder;

    /**
     * Tool-wide colour and size, set in the constructor; selectAt copies them onto currentFont.
     */
    public int fontColor;
    public float fontSize;
    /**
     * Caret points in page space from getCaretPoints; refreshAnnotation converts them to screen
     * points.
     */
    public ArrayList rectList;
    public PdfFont currentFont;
    public RectF selectionArea;
    /**
     * Font for the next input; when set, onTextReplaced inserts with it instead of the font at the
     * caret, and selectAt clears it.
     */
    public PdfFont pendingFont;
    /**
     * Caret index in the edited text; a negative value means there is no valid caret, and the text
     * callbacks then do nothing.
     */
    public int itemIndex;

    /**
     * Ends of a character selection, -1 when none; they may arrive in either order, and
     * tryRemoveSelection swaps them before deleting.
     */
    public int minIndex = -1;
    public int maxIndex = -1;

    public boolean editing = false;
    public final ArrayList selectedItems = new ArrayList();
    /**
     * Two CaretBlinker instances that differ only in the mode argument; scheduleHide posts only
     * the mode 0 one.
     */
    public final CaretBlinker hideTask = new CaretBlinker(this, 0);
    public final CaretBlinker blinkTask = new CaretBlinker(this, 1);


    /**
     * Sets fontSize and fontColor from PdfUtils lookups keyed by the text tool's name, passing the
     * small size and blue as the default values.
     */
    public TextAnnotationTool() {
        this.fontSize = PdfUtils.getAnnotationWidth(AnnotationTool.text.name(), AnnotationDefaults.fontSizeSmall);
        int colorBlue = AnnotationDefaults.colorBlue;
        String tool = AnnotationTool.text.name();
        this.fontColor = PdfUtils.getAnnotationColor(colorBlue, tool);
    }

    /**
     * Removes any pending hideTask before posting it again, so repeated calls leave a single post
     * that runs 500 ms after the last call; the paint alpha is reset to fully opaque (255) at each
     * call.
     */
    public void scheduleHide() {
        if (this.hideTask != null && this.pdfView != null) {
            this.pdfView.removeCallbacks(this.hideTask);
        }

        if (this.pdfView != null) {
            ToolStateHolder.INSTANCE.paint.setAlpha(255);
            this.pdfView.postDelayed(this.hideTask, 500L);
        }
    }

    /**
     * Recomputes caret points, current font and selection area for the open edit handle, then
     * triggers a page redraw; it returns at once without a handle, a view or a page layout.
     */
    public void refreshAnnotation() {
        if (this.annotHandle == 0 || this.pdfView == null) {
            return;
        }
        PageLayout pdfFile = this.pdfView.pdfFile;
        if (pdfFile == null) {
            return;
        }
        // Page size is truncated to int pixels for the display matrix, which must be released on
        // every path below.
        FloatSize pageSize = pdfFile.pageSizes.get(this.selectedPage);
        int none = PdfDocumentManager.NONE;
        PdfDocumentManager documentManager = InstanceHolder.instance;
        int width = (int) pageSize.width;
        int height = (int) pageSize.height;
        long displayMatrix = documentManager.createDisplayMatrix(this.documentInfo, this.selectedPage, width, height);
        BelroTixEditor belroTixEditor = SharedCacheHolder.INSTANCE;
        long handle = this.annotHandle;
        this.itemIndex = belroTixEditor.getCurrentCaret(handle);
        // Annotation and page ids are needed to refresh the manager's selection rect and recopy it
        // into bounds.
        if (this.annotationId != 0 && this.pageHandle != 0) {
            AnnotationManager annotationManager = EditStateHolder.instance;
            long annotation = this.annotationId;
            long page = this.pageHandle;
            annotationManager.updateSelectionRect(page, annotation);
            syncBoundsFromAnnot();
        }
        // With no valid caret, only the matrix is released, because the caret work below is
        // skipped.
        if (this.itemIndex < 0) {
            documentManager.releaseMatrix(displayMatrix);
        }
        if (this.itemIndex >= 0) {
            BelroTixEditor belroTixEditor2 = SharedCacheHolder.INSTANCE;
            this.rectList = belroTixEditor2.getCaretPoints(this.itemIndex, this.annotHandle, displayMatrix);
            documentManager.releaseMatrix(displayMatrix);
            BelroTixEditor belroTixEditor3 = SharedCacheHolder.INSTANCE;
            PdfFont fontAt = belroTixEditor3.getFontAt(this.itemIndex, this.annotHandle);
            // If the editor has no font at the caret, Helvetica is loaded, but it becomes
            // currentFont only when none is set, so an earlier font is kept.
            if (fontAt != null) {
                this.currentFont = fontAt;
            } else {
                long fontHandle = SharedCache.cache.loadStandardFont(this.documentInfo.size, "Helvetica");
                if (this.currentFont == null) {
                    PdfFont defaultFont = FontQueries.getFontInfo(fontHandle);
                    this.currentFont = defaultFont;
                }
            }
            PdfCoordinates pdfCoordinates = Constants.DEFAULT_VALUE;
            PDFView pdfView = this.pdfView;
            ArrayList caretRects = this.rectList;
            ArrayList screenPoints = pdfCoordinates.toScreenPoints(caretRects, pdfView);
            // Screen points are posted with dispatch code 28 so the view can handle them later
            // instead of inline.
            if (this.pdfView != null) {
                this.pdfView.post(new DispatchRunnable(28, this, screenPoints));
            }
            if (this.pdfView != null) {
                PageLayout pageLayout = this.pdfView.pdfFile;
                if (pageLayout != null) {
                    FloatSize floatSize = pageLayout.pageSizes.get(this.selectedPage);
                    PdfDocumentManager boundsManager = InstanceHolder.instance;
                    int width2 = (int) floatSize.width;
                    int height2 = (int) floatSize.height;
                    // A fresh matrix is built for the bounds query, since the caret matrix was
                    // already released above.
                    long boundsMatrix = boundsManager.createDisplayMatrix(this.documentInfo, this.selectedPage, width2, height2);
                    if (this.annotHandle != 0) {
                        BelroTixEditor boundsEditor = SharedCacheHolder.INSTANCE;
                        this.selectionArea = boundsEditor.getBoundsRect(this.annotHandle, boundsMatrix);
                    } else {
                        this.selectionArea = null;
                    }
                    boundsManager.releaseMatrix(boundsMatrix);
                    ToolState toolState = ToolStateHolder.INSTANCE;
                    // Tool hit, dirty and clip rects are emptied before the redraw so stale
                    // regions are not reused.
                    toolState.hitRect.setEmpty();
                    toolState.dirtyRect.setEmpty();
                    toolState.clipRect.setEmpty();
                    this.pdfView.refreshCurrentPageAnno();
                }
            }
        }
    }

    /**
     * Returns true when there is nothing to delete: no range or no edit handle. Returns false
     * after deleting. For example, minIndex 7 and maxIndex 3 are swapped to 3..7 and that range is
     * deleted; then both ends reset to -1 and the caret is reread.
     */
    public boolean tryRemoveSelection() {
        if (this.minIndex < 0 || this.maxIndex < 0 || this.annotHandle == 0) {
            return true;
        }

        if (this.minIndex > this.maxIndex) {
            int swap = this.minIndex;
            this.minIndex = this.maxIndex;
            this.maxIndex = swap;
        }

        BelroTixEditor belroTixEditor = SharedCacheHolder.INSTANCE;
        int minIndex = this.minIndex;
        int maxIndex = this.maxIndex;
        belroTixEditor.deleteTextRange(this.annotHandle, minIndex, maxIndex);
        if (this.selectedItems != null) {
            this.selectedItems.clear();
            this.minIndex = -1;
            this.maxIndex = -1;
        }
        BelroTixEditor belroTixEditor2 = SharedCacheHolder.INSTANCE;
        this.itemIndex = belroTixEditor2.getCurrentCaret(this.annotHandle);
        return false;
    }

    /**
     * Puts the caret at charIndex. It needs a non-negative index, an edit handle, a view, a layout
     * and a document, and it returns early if any of them is missing. On success it marks editing,
     * refreshes the annotation appearance and bounds, and computes caret points and the font.
     */
    public void selectAt(int charIndex) {
        if (charIndex < 0 || this.annotHandle == 0) return;
        if (this.pdfView == null) return;

        PageLayout pageLayout = this.pdfView.pdfFile;
        if (pageLayout == null) return;

        FloatSize pageSize = pageLayout.pageSizes.get(this.selectedPage);
        this.documentInfo = this.pdfView.pdfFile.document;
        if (this.documentInfo == null) return;

        this.editing = true;
        ToolConstants.helper.refreshAppearance(this.annotationId);
        EditStateHolder.instance.updateSelectionRect(this.pageHandle, this.annotationId);
        syncBoundsFromAnnot();
        int none = PdfDocumentManager.NONE;
        PdfDocumentManager pdfManager = InstanceHolder.instance;
        long displayMatrix = pdfManager.createDisplayMatrix(this.documentInfo, this.selectedPage, (int) pageSize.width, (int) pageSize.height);
        BelroTixEditor belroTixEditor = SharedCacheHolder.INSTANCE;
        this.rectList = belroTixEditor.getCaretPoints(charIndex, this.annotHandle, displayMatrix);
        pdfManager.releaseMatrix(displayMatrix);
        PdfFont fontAt = belroTixEditor.getFontAt(charIndex, this.annotHandle);
        if (fontAt != null) {
            this.currentFont = fontAt;
        } else {
            // Without a font at the index, a standard Helvetica font always replaces currentFont
            // here, unlike refreshAnnotation.
            long fontHandle = SharedCache.cache.loadStandardFont(this.documentInfo.size, "Helvetica");
            this.currentFont = FontQueries.getFontInfo(fontHandle);
        }

        // The tool's colour and size overwrite the font's own values, so the selected font carries
        // the current tool settings.
        this.currentFont.fontColor = this.fontColor;
        this.currentFont.fontSize = this.fontSize;
        // Clearing pendingFont makes the next insertion use the font at the caret.
        this.pendingFont = null;
        PDFView currentView = this.pdfView;
        if (currentView != null) {
            currentView.post(new EditorAction(this, 4));
        }
    }

    /**
     * Maps bounds to a screen rect on the selected page, normalizes it, then shifts it by the
     * manager's touchX/touchY.
     */
    public RectF getScreenBounds() {
        PdfCoordinates coordinates = Constants.DEFAULT_VALUE;
        PDFView currentView = this.pdfView;
        int page = this.selectedPage;
        RectF screenRect = coordinates.toScreenRectOnPage(this.bounds, currentView, page);
        PdfUtils.normalizeRect(screenRect);
        AnnotationManager instance = EditStateHolder.instance;
        float locationX = instance.touchX;
        float locationY = instance.touchY;
        screenRect.offset(locationX, locationY);
        return screenRect;
    }

    /**
     * Reopens the edit handle and puts the caret at the index findTailCaret returns; handleTouch
     * uses this when it has no exact caret.
     */
    public void reselectCurrent() {
        PdfAnnotationBridge bridge = ToolConstants.helper;
        if (this.annotationId != 0) {
            long editHandle = bridge.startEditText(this.annotationId);
            this.annotHandle = editHandle;
        }
        if (this.annotHandle != 0) {
            BelroTixEditor belroTixEditor = SharedCacheHolder.INSTANCE;
            this.itemIndex = belroTixEditor.findTailCaret(this.annotHandle);
            this.selectAt(this.itemIndex);
        }
    }

    /**
     * Handles a touch on an annotation. It stores the ids and view, then tests the touch against
     * the annotation's screen bounds after subtracting the view offsets. A hit goes to handleTouch
     * and a miss dismisses. With empty bounds, the other tools are reset and the manager's
     * selection rect becomes bounds.
     */
    public void onTouchDown(PDFView pdfView, long pageHandle, long annotId, float x, float y) {
        if (pdfView == null || pageHandle == 0 || annotId == 0) {
            return;
        }

        Logger2.log("annotate 赋值");
        this.annotationId = annotId;
        this.pageHandle = pageHandle;
        this.pdfView = pdfView;
        this.selectedPage = pdfView.getSelectPage();

        RectF bounds = this.getScreenBounds();
        if (!bounds.isEmpty()) {
            float xOffset = pdfView.getCurrentXOffset();
            float yOffset = pdfView.getCurrentYOffset();
            // For example, x 300 with xOffset -50 is tested at 350.
            boolean inside = bounds.contains(x - xOffset, y - yOffset);
            if (inside) {
                Logger2.log("点击标注内");
                this.handleTouch(x, y);
                return;
            } else {
                Logger2.log("点击标注wai");
                this.dismiss();
                return;
            }
        } else {
            Logger2.log(new StringBuilder("点击标注wai1 ").append(this.selectedPage).toString());
            AnnotationManager instance = EditStateHolder.instance;
            // Every other tool state is reset before this annotation takes the selection.
            AnnotStateHolder.state.reset();
            DrawToolHolder.drawTool.reset();
            StrikeoutHolder.instance.reset();
            RenderStateHolder.instance.refreshPages();
            PencilHolder.instance.refreshAnnotations();
            InkDrawHolder.instance.resetState();
            EraserToolHolder.eraserTool.reset();
            EditorStateHolder.state.reset();
            MarkupHolder.state.clear();
            if (pageHandle == 0 || annotId == 0) {
                return;
            }
            RectF selectionRect = instance.selectionRect;
            PdfUtils.normalizeRect(selectionRect);
            if (selectionRect != null) {
                Logger2.log("有数据");
                // A copy keeps later changes to the manager's rect from altering bounds.
                RectF selectionCopy = new RectF(selectionRect);
                this.bounds = selectionCopy;
                pdfView.post(new MarkupTask(this, pdfView, pageHandle, annotId, 5));
            } else {
                Logger2.log("无数据");
                this.dismiss();
                pdfView.post(new ViewActionTask(pdfView, 4));
            }
        }
    }

    /**
     * Works out the touched page along the scroll axis, converts the touch to a PDF point and
     * hit-tests the annotation's edit area. A hit opens the handle and puts the caret at the
     * point. A miss or a negative caret falls back to reselectCurrent.
     */
    public void handleTouch(float x, float y) {
        if (this.pdfView != null && this.pdfView.pdfFile != null) {
            float xOffset = this.pdfView.getCurrentXOffset();
            float absX = Math.abs(xOffset);
            float yOffset = this.pdfView.getCurrentYOffset();
            float absY = Math.abs(yOffset);
            PDFView pv = this.pdfView;
            this.documentInfo = pv.pdfFile.document;
            if (pv.swipeVertical) {
                PageLayout verticalLayout = this.pdfView.pdfFile;
                // For example, yOffset -1200 and y 300 give a document offset of 1500, which is
                // passed with the zoom to find the page.
                float y1 = absY + y;
                float zoom = this.pdfView.getZoom();
                this.selectedPage = verticalLayout.getPageAtOffset(y1, zoom);
            } else {
                PageLayout horizontalLayout = this.pdfView.pdfFile;
                float x1 = absX + x;
                float zoom = this.pdfView.getZoom();
                this.selectedPage = horizontalLayout.getPageAtOffset(x1, zoom);
            }
            this.pdfView.setSelectPage(this.selectedPage);
            PdfCoordinates pdfCoordinates2 = Constants.DEFAULT_VALUE;
            PDFView pv2 = this.pdfView;
            int selectedPage = this.selectedPage;
            PointF point = pdfCoordinates2.toPdfPointWithMatrix(x, y, selectedPage, pv2);
            // A null point means the touch could not be mapped to the page, so nothing is
            // selected.
            if (point == null) {
                return;
            } else {
                Logger2.log(point.toString());
                PdfAnnotationBridge bridge = ToolConstants.helper;
                long area = this.annotationId;
                float pointX = point.x;
                float pointY = point.y;
                boolean pointArea;
                // Native annotation queries are serialized on the SdkLock class monitor.
                synchronized (SdkLock.class) {
                    pointArea = false;
                    if (area != 0 && ((PDFAnnotation) bridge.target).isPointInEditArea(area, pointX, pointY) > 0) {
                        pointArea = true;
                    }
                }

                if (pointArea) {
                    // The handle is reopened here so getCaretAt queries the current text of this
                    // annotation.
                    if (this.annotationId != 0) {
                        this.annotHandle = bridge.startEditText(this.annotationId);
                    }

                    BelroTixEditor belroTixEditor = SharedCacheHolder.INSTANCE;
                    long docHandle = this.annotHandle;
                    int caretIndex = belroTixEditor.getCaretAt(docHandle, point.x, point.y);
                    this.itemIndex = caretIndex;
                    Logger2.log(caretIndex);
                    if (this.itemIndex < 0) {
                        this.reselectCurrent();
                        return;
                    } else {
                        this.selectAt(this.itemIndex);
                        return;
                    }
                } else {
                    Logger2.log("取最后一个");
                    this.reselectCurrent();
                }
            }
        }
    }

    /**
     * Saves the colour in the annotationColor preferences under the tool name, using commit, which
     * writes before returning. Then it applies the colour to pendingFont and, when an annotation
     * with non-empty bounds is selected, to all of its text.
     */
    public void setTextColor(int color) {
        this.fontColor = color;
        String tool = AnnotationTool.text.name();
        SharedPreferences preferences = AppContext.get().getSharedPreferences("annotationColor", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(tool, color);
        editor.commit();
        if (this.pendingFont == null) {
            // This assigns the same object, so the new colour also reaches currentFont.
            this.pendingFont = this.currentFont;
        }
        PdfFont pdfFont = this.pendingFont;
        if (pdfFont != null) {
            pdfFont.fontColor = color;
        }
        RectF bounds = this.getScreenBounds();
        if (this.annotationId != 0 && this.pageHandle != 0) {
            if (!bounds.isEmpty()) {
                AnnotationDefaults.debugMode = true;

                // 注解并且取相关数据
                long annotation = this.annotationId;
                if (annotation != 0) {
                    PdfAnnotationBridge bridge = ToolConstants.helper;
                    long startEditText = bridge.startEditText(annotation);
                    if (startEditText != 0) {
                        BelroTixEditor belroTixEditor5 = SharedCacheHolder.INSTANCE;
                        // The colour covers the range from findHeaderCaret to findTailCaret of the
                        // freshly opened handle.
                        belroTixEditor5.setTextColor(startEditText, belroTixEditor5.findHeaderCaret(startEditText), belroTixEditor5.findTailCaret(startEditText), color);
                        bridge.refreshAppearance(annotation);

                        // 刷新标注信息
                        if (this.pdfView != null) {
                            this.pdfView.refreshCurrentPageAnno();
                        }
                    }
                }
            }
        }
    }

    /**
     * Normalizes the manager's selection rect in place, copies it into bounds, and requests a
     * redraw.
     */
    public void syncBoundsFromAnnot() {
        AnnotationManager annotationManager = EditStateHolder.instance;
        RectF selectionRect = annotationManager.selectionRect;
        PdfUtils.normalizeRect(selectionRect);
        RectF selectionCopy = new RectF(annotationManager.selectionRect);
        this.bounds = selectionCopy;
        if (this.pdfView != null) {
            this.pdfView.refreshCurrentPageAnno();
        }
    }

    /**
     * Deletes delta characters by repeated backspace at the caret. It rereads the caret, refreshes
     * the appearance and runs refreshAnnotation after each step; for example, delta 3 gives three
     * backspaces and three refreshes. When delta is 0 or negative, only the debug flag is set.
     */
    @Override
    public void onCaretMoved(int delta) {
        if (this.itemIndex < 0 || this.annotHandle == 0) {
            return;
        }

        int step = 0;
        while (step < delta) {
            BelroTixEditor belroTixEditor = SharedCacheHolder.INSTANCE;
            long handle = this.annotHandle;
            belroTixEditor.backspace(this.itemIndex, handle);
            BelroTixEditor belroTixEditor2 = SharedCacheHolder.INSTANCE;
            this.itemIndex = belroTixEditor2.getCurrentCaret(this.annotHandle);
            PdfAnnotationBridge bridge = ToolConstants.helper;
            long annotation = this.annotationId;
            bridge.refreshAppearance(annotation);
            this.refreshAnnotation();
            step++;
        }
        AnnotationDefaults.debugMode = true;
    }

    /**
     * Work is handed to BackgroundThread with EditorAction mode 0 instead of running inline.
     */
    @Override
    public void onEditEnd() {
        Runnable task = new EditorAction(this, 0);
        BackgroundThread.post(task);
    }

    /**
     * Posts EditorAction mode 1 through BackgroundThread.
     */
    @Override
    public void onSelectionCleared() {
        Runnable task = new EditorAction(this, 1);
        BackgroundThread.post(task);
    }

    /**
     * Posts the new text with dispatch code 27 through BackgroundThread.
     */
    @Override
    public void onTextChanged(String newText) {
        Runnable task = new DispatchRunnable(27, this, newText);
        BackgroundThread.post(task);
    }

    /**
     * Zeroing the handle and ids makes the guards in the other methods stop editing; the two view
     * actions are posted in order, mode 3 before mode 2.
     */
    public void dismiss() {
        this.annotHandle = 0;
        this.editing = false;
        this.bounds = null;
        this.pageHandle = 0;
        this.annotationId = 0;
        if (this.pdfView != null) {
            Logger2.log("dismissOperateWindow");
            Runnable dismissWindowTask = new EditorAction(this, 3);
            this.pdfView.post(dismissWindowTask);
        }
        if (this.pdfView != null) {
            Runnable clearTask = new EditorAction(this, 2);
            this.pdfView.post(clearTask);
        }
    }

    /**
     * Replaces text at the caret. It first backspaces replacedLength times, then inserts newText
     * one character at a time, rereading the caret after each insert so the next character lands
     * after it. For example, length 2 and "ab" give two deletions, then 'a' and 'b'. If the caret
     * goes negative after deleting, nothing is inserted or refreshed.
     */
    @Override
    public void onTextReplaced(int replacedLength, String newText) {
        if (this.itemIndex < 0 || this.annotHandle == 0) {
            return;
        }
        int step = 0;
        while (step < replacedLength) {
            BelroTixEditor belroTixEditor = SharedCacheHolder.INSTANCE;
            long annotHandle = this.annotHandle;
            belroTixEditor.backspace(this.itemIndex, annotHandle);
            BelroTixEditor belroTixEditor2 = SharedCacheHolder.INSTANCE;
            long annotHandle2 = this.annotHandle;
            this.itemIndex = belroTixEditor2.getCurrentCaret(annotHandle2);
            step++;
        }
        if (this.itemIndex < 0) {
            return;
        }

        AnnotationDefaults.debugMode = true;
        BelroTixEditor belroTixEditor3 = SharedCacheHolder.INSTANCE;
        long annotHandle3 = this.annotHandle;
        // The font at the caret is read once, after the deletions, and used for every character
        // unless pendingFont is set.
        PdfFont fontAt = belroTixEditor3.getFontAt(this.itemIndex, annotHandle3);
        PDFView pdfView = this.pdfView;
        List<PdfFolderFont> pdfFolders = pdfView.getPdfFolderFonts();
        // The document size value is passed to insertChar as its key argument.
        long key = this.documentInfo.size;
        char[] chars = newText.toCharArray();
        int length = chars.length;
        int charPos = 0;
        while (charPos < length) {
            char c = chars[charPos];
            if (this.pendingFont != null) {
                BelroTixEditor belroTixEditor4 = SharedCacheHolder.INSTANCE;
                long annotHandle4 = this.annotHandle;
                int itemIndex = this.itemIndex;
                PdfFont pendingFont = this.pendingFont;
                char ch = c;
                belroTixEditor4.insertChar(pdfFolders, key, annotHandle4, itemIndex, pendingFont, ch);
            } else {
                BelroTixEditor belroTixEditor5 = SharedCacheHolder.INSTANCE;
                long annotHandle5 = this.annotHandle;
                int itemIndex = this.itemIndex;
                char ch = c;
                PdfFont pdfFont = fontAt;
                belroTixEditor5.insertChar(pdfFolders, key, annotHandle5, itemIndex, pdfFont, ch);
            }
            BelroTixEditor belroTixEditor6 = SharedCacheHolder.INSTANCE;
            long handle = this.annotHandle;
            this.itemIndex = belroTixEditor6.getCurrentCaret(handle);
            charPos++;
        }
        // Appearance is refreshed once after all insertions, unlike onCaretMoved, which refreshes
        // after each step.
        PdfAnnotationBridge bridge = ToolConstants.helper;
        long annotation = this.annotationId;
        bridge.refreshAppearance(annotation);
        this.refreshAnnotation();
    }

}
