/*
 * Wraps an input method's connection to a PdfEditText and turns commits, composing updates,
 * deletions and Enter or Delete key releases into TextEditCallback events. Every override then
 * passes the call on to the wrapped connection, so the editor still gets each change. The field
 * temp tracks the current composing text: setComposingRegion fills it from the editText buffer,
 * setComposingText replaces it, and commitText and finishComposingText clear it. Comparing
 * incoming text with temp decides whether the listener hears a replacement, an insertion or a
 * clear. listener and editText are set from outside after construction.
 */
package app.font.charset;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import com.ralvalor.pdf.view.otherview.PdfEditText;

import app.util3.Logger2;
import app.pdf.edit.TextEditCallback;

public final class EditTextInputConnection extends InputConnectionWrapper {

    /**
     * May stay null; every callback site checks it before calling.
     */
    public TextEditCallback listener;
    /**
     * Text of the current composing span, empty when nothing is being composed; its length is the
     * count of characters a replacement overwrites.
     */
    public String temp = "";
    /**
     * Ordered bounds of the last composing region, written only by setComposingRegion.
     */
    public int tempStart = 0;
    public int tempEnd = 0;
    /**
     * Must be assigned before setComposingRegion runs, because that method reads its editable
     * buffer with no null check.
     */
    public PdfEditText editText;


    public EditTextInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean commitCompletion(CompletionInfo text) {
        Logger2.log("commitCompletion: "+text);
        return super.commitCompletion(text);
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        Logger2.log("commitContent: ");
        return super.commitContent(inputContentInfo, flags, opts);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        Logger2.log("commitText: "+text+" newCursorPosition "+newCursorPosition);

        // A lone newline ends the edit instead of inserting text.
        if("\n".contentEquals(text)) {

                if (this.listener != null) this.listener.onEditEnd();


        }else{
            if (text.length() > 0) {
                String textContent = text.toString();

                if (textContent.contains("\n")) {
                    Logger2.log("commitText: 插入的文字包含换行符");
                    // Text containing a newline only produces onEditEnd, once per piece, and no
                    // text reaches the listener. Because split drops trailing empty pieces, "a\n"
                    // gives one call and "\n\nb" gives three.
                    String[] parts = textContent.split("\n");
                    Logger2.log(new StringBuilder("commitText: 插入的文字包含换行符 拆分内容 ").append(parts.length).toString());
                    for (int i = 0; i < parts.length; i++) {
                        if (this.listener != null) this.listener.onEditEnd();
                    }
                } else {
                    // If the commit equals the composing text, nothing is sent. Otherwise temp's
                    // length of characters is replaced: temp "helo" committed as "hello" gives
                    // onTextReplaced(4, "hello").
                    if (temp.length() > 0) {
                        //如果有组合文本，替换组合文本
                        if (!temp.equals(text.toString())) {
                            if (this.listener != null) this.listener.onTextReplaced(temp.length(), text.toString());

                        }

                    } else {
                        // With no composing text, the commit is reported as a plain insertion.
                        if (this.listener != null) this.listener.onTextChanged(text.toString());

                    }

                }

            }
        }



        // Cleared after every commit, including newline and empty commits, so the next composing
        // update starts from nothing.
        temp ="";
        return super.commitText(text, newCursorPosition);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Logger2.log("deleteSurroundingText: beforeLength "+beforeLength+" afterLength "+afterLength);
        long start = System.currentTimeMillis();

        // The callback gets the absolute difference of the two lengths: before 3 and after 1 gives
        // 2, and equal lengths send nothing.
        int delLength = Math.abs(beforeLength-afterLength);
        if(delLength >0){

            if (this.listener != null) this.listener.onCaretMoved(delLength);

        }

        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean finishComposingText() {
        Logger2.log("finishComposingText: ");
        // Ends composition without a commit; with temp empty, the next commitText goes to
        // onTextChanged.
        temp="";
        return super.finishComposingText();
    }

    @Override
    public boolean performEditorAction(int editorAction) {
        Logger2.log("performEditorAction: editorAction");
        return super.performEditorAction(editorAction);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        Logger2.log("sendKeyEvent: "+event.getKeyCode()+" keyAction"+event.getAction());

        // Only key releases are acted on; key presses and other key codes pass straight through.
        if(event.getAction()==KeyEvent.ACTION_UP) {

            switch (event.getKeyCode()) {
                // Delete reports onSelectionCleared, with no character count.
                case KeyEvent.KEYCODE_DEL:

                    long start = System.currentTimeMillis();

                    if (this.listener != null) this.listener.onSelectionCleared();
                    Logger2.log("sendKeyEvent: DEL1");
                    break;
                case KeyEvent.KEYCODE_ENTER:


                    if (this.listener != null) this.listener.onEditEnd();



                    Logger2.log("sendKeyEvent: enter");
                    break;
            }
        }
        return super.sendKeyEvent(event);

    }

    @Override
    public boolean setComposingRegion(int start, int end) {



        Logger2.log("setComposingRegion: start "+start+" end "+end);
        // The bounds may arrive in either order: (5, 2) becomes 2 to 5 and copies three
        // characters.
        tempStart = Math.min(start, end);
        tempEnd = Math.max(start, end);
        char[] dest = new char[tempEnd - tempStart];
        try
        {
            // Out-of-range bounds are caught and logged, and temp keeps its previous value.
            editText.getEditableText().getChars(tempStart, tempEnd, dest, 0);
            temp = new String(dest);
        } catch (IndexOutOfBoundsException ex) {
            Logger2.log(new StringBuilder("editText.getEditableText().getChars: ").append(tempStart).append(" ").append(tempEnd).toString());
        }

        Logger2.log("setComposingRegion: "+"temp: "+temp);

        return super.setComposingRegion(start, end);
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {

        if (text.length() > 0) {
            // Longer composing text replaces the old composing characters: temp "ni" then "nih"
            // gives onTextReplaced(2, "nih"). Shorter text sends onSelectionCleared. Equal length
            // sends nothing, but temp is still updated.
            if(text.length()>temp.length()){
                Logger2.log("TempText "+temp);
                Logger2.log("text "+text.toString());
                    if (this.listener != null) this.listener.onTextReplaced(temp.length(), text.toString());

            }else if(text.length()<temp.length()) {
                    if (this.listener != null) this.listener.onSelectionCleared();


            }

            temp = text.toString();
            Logger2.log("setComposingText: >0" + text + " newCursorPosition " + newCursorPosition);


        } else {
            // Empty composing text reports a clear and resets temp.
            if (this.listener != null) this.listener.onSelectionCleared();

            temp ="";
            Logger2.log("setComposingText: <=0"+text+" newCursorPosition "+newCursorPosition);

        }

        return super.setComposingText(text, newCursorPosition);
    }


}
