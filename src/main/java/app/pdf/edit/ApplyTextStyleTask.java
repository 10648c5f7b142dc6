/*
 * Applies one style change chosen by mode: 0 sets bold, 1 sets italic, and any other mode treats
 * value as a text color. Every path first checks for a valid selection. With one, the task changes
 * the text through native calls and then regenerates the page content and refreshes the
 * controller. Without one, it writes the value onto the fallback font, which is shared with
 * editor.font on first use. The bold and italic calls run while holding the SdkLock class monitor.
 * Only the color is saved to shared preferences.
 */
package app.pdf.edit;

import android.content.SharedPreferences;

import app.base2.AppContext;
import app.util3.Logger2;
import app.core.InstanceHolder;
import app.font.charset.AnnotationDefaults;
import app.font.model.DocumentState;
import app.sync.SdkLock;
import app.belrotix.BelroTixHolder;

/** Applies caret-level text styling (bold/italic/color) to the selected range. */
public final class ApplyTextStyleTask implements Runnable {
    /**
     * Selects the style path in run; it is passed last to the constructor, after value.
     */
    public final int mode;
    public final TextSelectionController controller;
    /**
     * Stored as caretBold or caretItalic in the bold and italic paths, and used as a color int in
     * every other mode.
     */
    public final int value;

    public ApplyTextStyleTask(TextSelectionController controller, int value, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.value = value;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                TextSelectionController editor = controller;
                int v = this.value;
                // Only the range is checked here; the handle check happens later inside the locked
                // expression. A zero handle with a valid range therefore still sets
                // autoSaveEnabled and logs false.
                if (editor.startChar >= 0 && editor.endChar >= editor.startChar) {
                    AnnotationDefaults.autoSaveEnabled = true;
                    TextSelectionController editor1 = editor;
                    long graphHandle = editor1.graphHandle;
                    int start = editor1.startChar;
                    int end = editor1.endChar;
                    boolean originalText;
                    // Holding the SdkLock class monitor serialises this native call with any other
                    // code that locks the same class. The short-circuit skips setBoldBelroTix when
                    // the handle or range is invalid. A return value greater than 0 counts as
                    // success.
                    synchronized (SdkLock.class) {
                        originalText = graphHandle != 0L && start >= 0 && end >= start
                                && BelroTixHolder.belroTix.setBoldBelroTix(graphHandle, start, end) > 0;
                    }
                    Logger2.log("setCurrentSelectFontBold: " + originalText);
                    if (originalText) {
                        TextSelectionController editor2 = editor;
                        // The engine's range is read back after the change and written into the
                        // controller before reselecting, in the same way as the font-size task.
                        int[] range = editor2.engine.getCurrentCaretRange(editor2.graphHandle);
                        editor.startChar = range[0];
                        editor.endChar = range[1];
                        InstanceHolder.instance.regenerateContent(editor.document, editor.pageIndex);
                        DocumentState state = InstanceHolder.instance.getPage(editor.document, editor.pageIndex, false);
                        AnnotationDefaults.customColors.put(state.pageObject, editor.pageIndex);
                        editor.selectRange(editor.startChar, editor.endChar);
                        editor.updateFontState();
                    }
                } else if (editor.pageRef >= 0 && editor.font != null) {
                    if (editor.fallbackFont == null) {
                        editor.fallbackFont = editor.font;
                    }
                    editor.fallbackFont.caretBold = v;
                }
                break;
            }
            case 1: {
                applyItalic();
                break;
            }
            default: {
                TextSelectionController editor = controller;
                int color = this.value;
                // This check is the inverse of the bold path's condition. With no valid range, the
                // color goes onto the fallback font instead of the text.
                if (editor.startChar < 0 || editor.endChar < editor.startChar) {
                    if (editor.pageRef >= 0 && editor.font != null) {
                        if (editor.fallbackFont == null) {
                            editor.fallbackFont = editor.font;
                        }
                        editor.fallbackFont.fontColor = color;
                    }
                } else {
                    AnnotationDefaults.autoSaveEnabled = true;
                    Logger2.log("setCurrentSelectColor " + color);
                    TextSelectionController editor3 = editor;
                    // Unlike the bold and italic paths, the color path does not check graphHandle
                    // before calling the engine.
                    boolean originalText = editor3.engine.setTextColor(
                            editor3.graphHandle, editor3.startChar, editor3.endChar, color);
                    // The handle is pushed onto undoStack and the page is regenerated whatever
                    // setTextColor returned. Only updateFontState waits for success, and this path
                    // does not reselect the range.
                    editor.undoStack.add(Long.valueOf(editor.graphHandle));
                    InstanceHolder.instance.regenerateContent(editor.document, editor.pageIndex);
                    DocumentState state = InstanceHolder.instance.getPage(editor.document, editor.pageIndex, false);
                    AnnotationDefaults.customColors.put(state.pageObject, editor.pageIndex);
                    Logger2.log("setCurrentSelectColor: " + originalText);
                    if (originalText) {
                        editor.updateFontState();
                    }
                }
                // The color is saved whichever branch ran, even when nothing was applied.
                SharedPreferences.Editor prefsEditor = AppContext.get()
                        .getSharedPreferences("EditTextNewParaGraph", 0).edit();
                prefsEditor.putInt("EditTextColor", color);
                prefsEditor.commit();
                break;
            }
        }
    }

    /**
     * Mirrors the bold path, but with an early return when there is no valid selection. It also
     * logs the controller's range before and after the engine's range is read back.
     */
    private void applyItalic() {
        TextSelectionController editor = controller;
        int v = this.value;
        if (editor.startChar < 0 || editor.endChar < editor.startChar) {
            if (editor.pageRef >= 0 && editor.font != null) {
                if (editor.fallbackFont == null) {
                    editor.fallbackFont = editor.font;
                }
                editor.fallbackFont.caretItalic = v;
            }
            return;
        }
        AnnotationDefaults.autoSaveEnabled = true;
        long graphHandle = editor.graphHandle;
        int start = editor.startChar;
        int end = editor.endChar;
        boolean originalText;
        // The handle and range are checked again under the lock, so setItalicBelroTix runs only
        // for a nonzero handle and an ordered, non-negative range.
        synchronized (SdkLock.class) {
            originalText = graphHandle != 0L && start >= 0 && end >= start
                    && BelroTixHolder.belroTix.setItalicBelroTix(graphHandle, start, end) > 0;
        }
        Logger2.log("setCurrentSelectFontItalic: " + originalText);
        if (originalText) {
            int[] range = editor.engine.getCurrentCaretRange(editor.graphHandle);
            Logger2.log("setCurrentSelectFontItalic: before" + editor.startChar + " " + editor.endChar);
            // The stored bounds are replaced by the engine's range before selectRange, so the
            // reselection uses the range that the engine reports.
            editor.startChar = range[0];
            editor.endChar = range[1];
            Logger2.log(new StringBuilder("setCurrentSelectFontItalic: after").append(range[0]).append(" ").append(range[1]).toString());
            InstanceHolder.instance.regenerateContent(editor.document, editor.pageIndex);
            DocumentState state = InstanceHolder.instance.getPage(editor.document, editor.pageIndex, false);
            AnnotationDefaults.customColors.put(state.pageObject, editor.pageIndex);
            editor.selectRange(editor.startChar, editor.endChar);
            editor.updateFontState();
        }
    }
}
