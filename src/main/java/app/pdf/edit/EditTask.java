/*
 * Runs one text-editing step on a TextSelectionController, chosen by taskType. Cases 0, 1, 4, 6, 8
 * and 10 only change the view: cursor, handles, popup, input method or haptics. Cases 2 and 3 read
 * paragraph text under SdkLock and post a CopyTextTask to the view; case 3 also deletes the
 * selection by running case 9 inline. Cases 5, 9 and the default change the paragraph, then
 * regenerate the page content, record the page in AnnotationDefaults.customColors and, when an
 * edit was made, push the paragraph handle onto the controller's undoStack. Case 7 selects the
 * whole paragraph.
 */
package app.pdf.edit;

import app.util3.Logger2;
import android.view.View;


import app.belrotix.BelroTixEditor;
import app.belrotix.BelroTixHolder;
import app.core.PdfDocumentManager;
import app.core.InstanceHolder;
import touch.PageLayout;
import app.font.model.DocumentInfo;
import app.font.model.DocumentState;
import app.font.model.FloatSize;
import app.font.charset.AnnotationDefaults;
import app.dormeno.PdfEditBase;
import app.sync.SdkLock;

public final class EditTask implements Runnable {
    public final TextSelectionController editor;

    public EditTask(TextSelectionController editor, int taskType) {
        this.taskType = taskType;
        this.editor = editor;
    }

    /**
     * Any value above 10 or below 0 selects the default case, which inserts a line break.
     */
    public final int taskType;

    @Override
    public final void run() {
        switch (taskType) {
            // Opens text entry: the text view is cleared and bound to the shared editor before the
            // input method is shown; case 4 does the same.
            case 0:
                TextSelectionController editor = this.editor;
                editor.showCursorBlink();
                editor.showHandles();
                PdfEditBase pdfEditBase = editor.listener;
                if (pdfEditBase != null) {
                    pdfEditBase.updateFontLabel(editor.font);
                }
                editor.pdfView.invalidate();
                editor.dismissPopup();
                editor.pdfView.getTextView().clearText();
                editor.pdfView.getTextView().setEditTask(TextEditorHolder.EDITOR);
                editor.pdfView.showInput();
                return;
            case 1:
                TextSelectionController editor2 = this.editor;
                editor2.showCursorBlink();
                editor2.dismissPopup();
                editor2.pdfView.invalidate();
                return;
            case 2:
                TextSelectionController editor3 = this.editor;
                if (editor3.pdfView == null || editor3.graphHandle == 0) {
                    return;
                }
                long belroTix = editor3.graphHandle;
                String str;
                // SdkLock serializes this native text read with other engine calls that take the
                // same lock.
                synchronized (SdkLock.class) {
                    if (belroTix != 0) {
                        // Passes -1 for both carets, where case 3 passes the selection range; the
                        // text goes to CopyTextTask type 0 on the view's thread.
                        str = BelroTixHolder.belroTix.getTextBelroTix(belroTix, -1, -1);
                    } else {
                        str = "";
                    }
                }
                Logger2.log(androidx.activity.result.b_2.x(str, " currentParaGraph:").append(editor3.graphHandle).toString());
                editor3.pdfView.post(new CopyTextTask(editor3, str, 0));
                return;
            case 3:
                TextSelectionController editor4 = this.editor;
                if (editor4.pdfView != null && editor4.graphHandle != 0) {
                    long belroTix2 = editor4.graphHandle;
                    int start = editor4.startChar;
                    int end = editor4.endChar;
                    String txt;
                    // The selected text is read before Delete (case 9) removes it and regenerates the
                    // page, so the posted string is the selection as it was.
                    synchronized (SdkLock.class) {
                        if (belroTix2 != 0) {
                            txt = BelroTixHolder.belroTix.getTextBelroTix(belroTix2, start, end);
                        } else {
                            txt = "";
                        }
                    }
                    Logger2.log(androidx.activity.result.b_2.x(txt, " currentParaGraph:").append(editor4.graphHandle).toString());
                    // Run inline, not posted, so the deletion finishes before the copy is handed
                    // to the view; a negative start skips it.
                    if (start >= 0) new EditTask(editor4, 9).run();
                    editor4.pdfView.post(new CopyTextTask(editor4, txt, 1));
                    return;
                }
                return;
            case 4:
                TextSelectionController editor5 = this.editor;
                editor5.showCursorBlink();
                editor5.showHandles();
                PdfEditBase pdfEditBase2 = editor5.listener;
                if (pdfEditBase2 != null) {
                    pdfEditBase2.updateFontLabel(editor5.font);
                }
                editor5.pdfView.invalidate();
                editor5.dismissPopup();
                editor5.pdfView.getTextView().clearText();
                editor5.pdfView.getTextView().setEditTask(TextEditorHolder.EDITOR);
                editor5.pdfView.showInput();
                return;
            case 5:
                TextSelectionController editor6 = this.editor;
                // Marks the document for auto-save before the paragraph is deleted.
                AnnotationDefaults.autoSaveEnabled = true;
                DocumentInfo docInfo = editor6.document;
                int currentPage = editor6.pageIndex;
                // Fetched before the lock; a zero result turns the delete into a no-op.
                long pageGraphs = BelroTixEditor.getLogicalStructAnalyser(docInfo, currentPage);
                long paragraph = editor6.graphHandle;
                boolean deleted = false;
                synchronized (SdkLock.class) {
                    if (pageGraphs != 0L && paragraph != 0L) {
                        if (BelroTixHolder.belroTix.deleteParagraph(pageGraphs, paragraph) > 0) {
                            deleted = true;
                        }
                    }
                }
                // The page is regenerated and recorded even when the delete failed.
                PdfDocumentManager pdfDocumentManager = InstanceHolder.instance;
                pdfDocumentManager.regenerateContent(editor6.document, editor6.pageIndex);
                DocumentState n = pdfDocumentManager.getPage(editor6.document, editor6.pageIndex, false);
                // Maps the new page object to its page index in AnnotationDefaults.customColors;
                // case 9 and the default do the same.
                AnnotationDefaults.customColors.put(n.pageObject, editor6.pageIndex);
                // Only a successful delete logs the old handle for undo and clears the paragraph
                // handle and state.
                if (deleted) {
                    editor6.undoStack.add(editor6.graphHandle);
                    editor6.graphHandle = 0L;
                    editor6.updateFontState();
                    editor6.clearState();
                    return;
                }
                return;
            case 6:
                this.editor.dismissPopup();
                return;
            case 7:
                TextSelectionController editor7 = this.editor;
                // selectAllMode is set even when no selection follows.
                editor7.selectAllMode = true;
                if (editor7.graphHandle != 0 && editor7.pdfView != null && editor7.pdfView.pdfFile != null) {
                    long belroTix5 = editor7.graphHandle;
                    int startCaret = BelroTixEditor.findHeaderCaret(belroTix5);
                    int endCaret = BelroTixEditor.findTailCaret(editor7.graphHandle);
                    // Both carets must be 0 or above. The caret points at start and end become
                    // regions and charRects, where the handles read them.
                    if (startCaret >= 0 && endCaret >= 0) {
                        editor7.startChar = startCaret;
                        editor7.endChar = endCaret;
                        PageLayout pdfFile = editor7.pdfView.pdfFile;
                        int pageIndex = editor7.pageIndex;
                        FloatSize size = pdfFile.pageSizes.get(pageIndex);
                        // Display matrix from the page size truncated to int, used by
                        // getCaretPoints for both ends.
                        long createDisplayMatrix = InstanceHolder.instance.createDisplayMatrix(editor7.document, pageIndex, (int) size.width, (int) size.height);
                        long belroTix6 = editor7.graphHandle;
                        editor7.regions = BelroTixEditor.getCaretPoints(startCaret, belroTix6, createDisplayMatrix);
                        long belroTix7 = editor7.graphHandle;
                        editor7.charRects = BelroTixEditor.getCaretPoints(endCaret, belroTix7, createDisplayMatrix);
                        editor7.selectRange(startCaret, endCaret);
                        // The selection popup is shown on the view's thread.
                        editor7.pdfView.post(new ShowSelectionPopupTask(editor7, editor7.pdfView, 0));
                        return;
                    }
                    return;
                }
                return;
            case 8:
                TextSelectionController editor8 = this.editor;
                // Android constant 0 is LONG_PRESS and flag 2 is FLAG_IGNORE_GLOBAL_SETTING, so
                // the feedback plays even when haptics are off in settings; autoScroll then stops.
                editor8.pdfView.performHapticFeedback(0,  2);
                editor8.autoScroll = false;
                return;
            case 9:
                TextSelectionController editor9 = this.editor;
                // pageRef serves as the caret; a negative value or a missing paragraph leaves
                // nothing to delete at.
                if (editor9.pdfView == null || editor9.graphHandle == 0L || editor9.pageRef < 0) {
                    return;
                }
                AnnotationDefaults.autoSaveEnabled = true;
                Logger2.log("replaceSelectText: startCaret" + editor9.startChar + " endCaret " + editor9.endChar);
                // When mergeSelection returns true, engine.backspace runs at the caret and the
                // caret is re-read; otherwise only a log line is written, yet the page is still
                // regenerated and refreshed below.
                if (editor9.mergeSelection()) {
                    Logger2.log(new StringBuilder("删除字符 ").append(editor9.pageRef).toString());
                    long belroTix8 = editor9.graphHandle;
                    int caret = editor9.pageRef;
                    editor9.engine.backspace(caret, belroTix8);
                    editor9.pageRef = BelroTixEditor.getCurrentCaret(editor9.graphHandle);
                    // The undo stack keeps paragraph handles, one per deletion.
                    editor9.undoStack.add(editor9.graphHandle);
                } else {
                    Logger2.log(new StringBuilder("删除字符 替换字符 startCaret").append(editor9.startChar).append(" endCaret ").append(editor9.endChar).toString());
                }
                PdfDocumentManager pdfDocumentManager2 = InstanceHolder.instance;
                pdfDocumentManager2.regenerateContent(editor9.document, editor9.pageIndex);
                DocumentState page = pdfDocumentManager2.getPage(editor9.document, editor9.pageIndex, false);
                AnnotationDefaults.customColors.put(page.pageObject, editor9.pageIndex);
                editor9.refresh();
                return;
            case 10:
                // Like case 1, but it also hides the input method when a view exists.
                TextSelectionController editor10 = this.editor;
                editor10.showCursorBlink();
                editor10.dismissPopup();
                View view = editor10.pdfView;
                if (view != null) {
                    view.invalidate();
                    editor10.pdfView.hideInput();
                    return;
                }
                return;
            default:
                TextSelectionController editor11 = this.editor;
                if (editor11.pdfView == null || editor11.graphHandle == 0L || editor11.pageRef < 0) {
                    return;
                }
                AnnotationDefaults.autoSaveEnabled = true;
                // The result of mergeSelection is ignored here, and the line break goes in at
                // pageRef without the caret being re-read afterwards.
                editor11.mergeSelection();
                long belroTix9 = editor11.graphHandle;
                int caretPos = editor11.pageRef;
                BelroTixEditor.insertLineBreak(caretPos, belroTix9);
                editor11.undoStack.add(editor11.graphHandle);
                PdfDocumentManager pdfDocumentManager3 = InstanceHolder.instance;
                pdfDocumentManager3.regenerateContent(editor11.document, editor11.pageIndex);
                DocumentState p = pdfDocumentManager3.getPage(editor11.document, editor11.pageIndex, false);
                AnnotationDefaults.customColors.put(p.pageObject, editor11.pageIndex);
                editor11.refresh();
                return;
        }
    }
}
