/*
 * Applies a font size to the current text selection through the controller's engine or, when there
 * is no usable selection, to the fallback font used for new text, and then stores the size in
 * shared preferences. After a successful engine call, the task reads back the caret range,
 * regenerates the page content, records the page object in AnnotationDefaults.customColors,
 * reselects the range and refreshes the font state.
 */
package app.pdf.edit;

import android.content.SharedPreferences;

import app.base2.AppContext;
import app.util3.Logger2;
import app.core.InstanceHolder;
import app.font.charset.AnnotationDefaults;
import app.font.model.DocumentState;

/** Applies a new font size to the current selection and refreshes the document. */
public final class ApplyFontSizeTask implements Runnable {
    public final TextSelectionController controller;
    public final float fontSize;

    public ApplyFontSizeTask(TextSelectionController controller, float fontSize) {
        this.controller = controller;
        this.fontSize = fontSize;
    }

    @Override
    public void run() {
        TextSelectionController editor = controller;
        int startChar = editor.startChar;
        float fontSize = this.fontSize;
        // A selection is used only when startChar is non-negative, endChar is not before it, and
        // the graph handle is nonzero; for example, startChar -1 falls through to the fallback
        // branch.
        if (startChar >= 0 && editor.endChar >= startChar && editor.graphHandle != 0L) {
            AnnotationDefaults.autoSaveEnabled = true;
            TextSelectionController editor1 = editor;
            Logger2.log(new StringBuilder("font Size start ").append(editor1.startChar).append(" end ").append(editor1.endChar).toString());
            TextSelectionController editor2 = editor;
            boolean originalText = editor2.engine.setFontSize(
                    editor2.graphHandle, editor2.startChar, editor2.endChar, fontSize);
            Logger2.log("setCurrentSelectFontSize: " + originalText + " size " + fontSize);
            if (originalText) {
                TextSelectionController editor3 = editor;
                // The engine's reported range replaces the controller's bounds before selectRange,
                // because the engine's range may differ from the one that was sent.
                int[] range = editor3.engine.getCurrentCaretRange(editor3.graphHandle);
                editor.startChar = range[0];
                editor.endChar = range[1];
                InstanceHolder.instance.regenerateContent(editor.document, editor.pageIndex);
                DocumentState state = InstanceHolder.instance.getPage(editor.document, editor.pageIndex, false);
                AnnotationDefaults.customColors.put(state.pageObject, editor.pageIndex);
                editor.selectRange(editor.startChar, editor.endChar);
                editor.updateFontState();
            }
        } else if (editor.pageRef >= 0 && editor.font != null) {
            // Assigning the reference makes fallbackFont and font the same object on first use, so
            // setting the size here also changes editor.font.
            if (editor.fallbackFont == null) {
                editor.fallbackFont = editor.font;
            }
            editor.fallbackFont.fontSize = fontSize;
        }
        // The size is saved whichever branch ran, including when setFontSize returned false or
        // when neither branch applied; commit writes synchronously.
        SharedPreferences.Editor prefsEditor = AppContext.get()
                .getSharedPreferences("EditTextNewParaGraph", 0).edit();
        prefsEditor.putFloat("EditTextSize", fontSize);
        prefsEditor.commit();
    }
}
