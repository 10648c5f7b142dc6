/*
 * Applies text or font changes to the paragraph a TextSelectionController is editing, chosen by
 * taskType. Type 0 inserts a string at the caret one character at a time with the chosen font,
 * then regenerates the page and refreshes the controller. Any other type stores a font name in
 * shared preferences and resolves it to a font handle: first among the standard PDF font names,
 * then among the view's folder fonts by path substring, else the first standard font. With a valid
 * selection the handle is applied to that range; otherwise it becomes selectedFont, which later
 * type 0 inserts use.
 */
package app.pdf.edit;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.belrotix.BelroTixEditor;
import app.belrotix.BelroTixHolder;
import app.core.PdfDocumentManager;
import app.core.InstanceHolder;
import app.font.model.DocumentState;
import app.font.model.PdfFont;
import app.font.model.PdfFolderFont;
import app.font.charset.AnnotationDefaults;
import app.font.charset.PdfUtils;
import app.base2.AppContext;
import app.util3.Logger2;
import app.sync.SdkLock;
import app.util3.FontQueries;
import app.document2.SharedCache;

public final class FontTask implements Runnable {
    public final TextSelectionController editor;
    public final String text;

    public FontTask(TextSelectionController editor, String text, int taskType) {
        this.taskType = taskType;
        this.editor = editor;
        this.text = text;
    }
    public final int taskType;

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                TextSelectionController editor = this.editor;
                // Needs a view, a document, a paragraph and a caret at 0 or above in pageRef.
                if (editor.pdfView == null || editor.document == null || editor.graphHandle == 0L || editor.pageRef < 0) {
                    return;
                }
                AnnotationDefaults.autoSaveEnabled = true;
                editor.mergeSelection();
                String text = this.text;
                List<PdfFolderFont> pdfFolderFonts = editor.pdfView.getPdfFolderFonts();
                long docHandle = editor.document.size;
                // Each character goes in at the caret read back after the previous one, so a
                // string such as "ab" lands in order; an empty string inserts nothing but still
                // logs an undo entry and regenerates.
                for (char c : text.toCharArray()) {
                    long belroTix = editor.graphHandle;
                    int cursorPos = editor.pageRef;
                    // selectedFont, set by the font branch below, takes precedence over the
                    // controller's current font.
                    if (editor.selectedFont != null) {
                        Logger2.log("插入设置好的字体");
                        BelroTixEditor.insertChar(pdfFolderFonts, docHandle, belroTix, cursorPos, editor.selectedFont, c);
                    } else {
                        Logger2.log("插入默认字体");
                        BelroTixEditor.insertChar(pdfFolderFonts, docHandle, belroTix, cursorPos, editor.font, c);
                    }
                    editor.pageRef = BelroTixEditor.getCurrentCaret(editor.graphHandle);
                }
                // A single undo entry covers the whole string.
                editor.undoStack.add(editor.graphHandle);
                PdfDocumentManager pdfDocumentManager = InstanceHolder.instance;
                pdfDocumentManager.regenerateContent(editor.document, editor.pageIndex);
                DocumentState k = pdfDocumentManager.getPage(editor.document, editor.pageIndex, false);
                AnnotationDefaults.customColors.put(k.pageObject, editor.pageIndex);
                editor.refresh();
                return;
            default:
                TextSelectionController editor2 = this.editor;
                String str = this.text;
                // The name is saved before the checks below, so it persists even when nothing else
                // happens.
                SharedPreferences.Editor edit = AppContext.get().getSharedPreferences("EditTextNewParaGraph", 0).edit();
                edit.putString("EditTextFont", str);
                edit.commit();
                // Selection branch: needs 0 <= startChar <= endChar, a name and a view; e.g.
                // startChar 3 with endChar 2, or no view, falls through to the caret branch.
                if (editor2.startChar >= 0 && editor2.endChar >= editor2.startChar && str != null && editor2.pdfView != null) {
                    long fontHandle;
                    AnnotationDefaults.autoSaveEnabled = true;
                    Logger2.log("setCurrentSelectFont: ".concat(str));
                    List<String> standardFonts = Arrays.asList(PdfUtils.standardPdfFontNames);
                    // Names outside the standard list are looked up among folder fonts; the first
                    // whose path contains the name wins, so "Arial" also matches a path holding
                    // "Arial-Bold".
                    if (!standardFonts.contains(str)) {
                        List<PdfFolderFont> folderFonts = editor2.pdfView.getPdfFolderFonts();
                        PdfFolderFont pdfFolderFont = null;
                        Iterator<PdfFolderFont> it = folderFonts.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            PdfFolderFont next = it.next();
                            if (next.path.contains(str)) {
                                pdfFolderFont = next;
                                break;
                            }
                        }
                        // No match, or a match without a loaded fontInstance, falls back to the
                        // first standard font name.
                        if (pdfFolderFont == null || pdfFolderFont.fontInstance == 0) {
                            fontHandle = SharedCache.cache.loadStandardFont(editor2.document.size, PdfUtils.standardPdfFontNames[0]);
                        } else {
                            fontHandle = SharedCache.cache.loadFont(editor2.document.size, pdfFolderFont.fontInstance, 134);
                        }
                    } else {
                        fontHandle = SharedCache.cache.loadStandardFont(editor2.document.size, str);
                    }
                    // A zero handle leaves the selection unchanged.
                    if (fontHandle != 0) {
                        long graph = editor2.graphHandle;
                        int start = editor2.startChar;
                        int end = editor2.endChar;
                        boolean success = false;
                        synchronized (SdkLock.class) {
                            // Handles and range are checked again inside the lock; a result above
                            // 0 counts as success.
                            if (graph != 0L && start >= 0 && end >= start && fontHandle != 0L) {
                                int result = BelroTixHolder.belroTix.setFontBelroTix(graph, start, end, fontHandle);
                                if (result > 0) {
                                    success = true;
                                }
                            }
                        }
                        final String sb = "setCurrentSelectFont: " + success;
                        Logger2.log(sb);
                        if (success) {
                            // The range is re-read from the engine and reselected after the page
                            // is regenerated.
                            int[] range = BelroTixEditor.getCurrentCaretRange(editor2.graphHandle);
                            editor2.startChar = range[0];
                            editor2.endChar = range[1];
                            PdfDocumentManager pdfDocumentManager2 = InstanceHolder.instance;
                            pdfDocumentManager2.regenerateContent(editor2.document, editor2.pageIndex);
                            DocumentState l = pdfDocumentManager2.getPage(editor2.document, editor2.pageIndex, false);
                            AnnotationDefaults.customColors.put(l.pageObject, editor2.pageIndex);
                            editor2.selectRange(editor2.startChar, editor2.endChar);
                            editor2.updateFontState();
                        }
                    }
                } else if (editor2.pageRef >= 0 && editor2.font != null && str != null) {
                    long fontHandle;
                    List<String> standardFonts = Arrays.asList(PdfUtils.standardPdfFontNames);
                    if (standardFonts.contains(str)) {
                        fontHandle = SharedCache.cache.loadStandardFont(editor2.document.size, str);
                    } else {
                        // Without a view the folder list is null, and any non-standard name falls
                        // back to the first standard font.
                        List<PdfFolderFont> folderFonts = editor2.pdfView != null ? editor2.pdfView.getPdfFolderFonts() : null;
                        PdfFolderFont pdfFolderFont2 = null;
                        if (folderFonts != null && folderFonts.size() > 0) {
                            Iterator<PdfFolderFont> it2 = folderFonts.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    break;
                                }
                                PdfFolderFont next2 = it2.next();
                                if (next2.path.contains(str)) {
                                    pdfFolderFont2 = next2;
                                    break;
                                }
                            }
                        }
                        if (pdfFolderFont2 != null && pdfFolderFont2.fontInstance != 0) {
                            fontHandle = SharedCache.cache.loadFont(editor2.document.size, pdfFolderFont2.fontInstance, 134);
                        } else {
                            fontHandle = SharedCache.cache.loadStandardFont(editor2.document.size, PdfUtils.standardPdfFontNames[0]);
                        }
                    }
                    // A zero handle leaves selectedFont as it was.
                    if (fontHandle != 0) {
                        PdfFont info = FontQueries.getFontInfo(fontHandle);
                        editor2.selectedFont = info;
                        // Bold and italic come from the substrings "Bold" and "Oblique" in the
                        // name, while color and size are copied from the current font.
                        info.caretBold = str.contains("Bold") ? 1 : 0;
                        editor2.selectedFont.caretItalic = str.contains("Oblique") ? 1 : 0;
                        editor2.selectedFont.fontColor = editor2.font.fontColor;
                        editor2.selectedFont.fontSize = editor2.font.fontSize;
                        Logger2.log("设置选中字体" + editor2.selectedFont.baseFontName);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
