/*
 * Text field that hands the input method one shared EditTextInputConnection wrapped around the
 * normal connection. A TextEditCallback passed to setEditTask becomes that wrapper's listener. The
 * wrapper is reused each time a connection is requested, and clearText resets both its pending
 * text and the field.
 */
package com.ralvalor.pdf.view.otherview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import app.pdf.edit.TextEditCallback;

import app.font.charset.EditTextInputConnection;

import app.util3.Logger2;
public class PdfEditText extends AppCompatEditText {
    
    public PdfEditText(Context context) {
        super(context);
        init();
    }
    
    public PdfEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public PdfEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    public void setEditTask(TextEditCallback editTask) {
        if (inputConnection != null) {
            inputConnection.listener = editTask;
        }
    }
    
    /**
     * Field initializers run before each constructor body, so this object already exists when
     * init() sets its pending text and view.
     */
    public final EditTextInputConnection inputConnection = new EditTextInputConnection(null, true);
    
    private void init() {
        inputConnection.temp = "";
        inputConnection.editText = this;
    }
    
    public void clearText() {
        CharSequence compostingCs = inputConnection.temp;
        if (!compostingCs.equals("")) {
            inputConnection.temp = "";
        }
        // setText and clearComposingText run only when the field holds text, so clearing an empty
        // field does nothing more.
        if (!TextUtils.isEmpty(getText())) {
            setText("");
            clearComposingText();
        }
    }
    
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        // This assignment replaces any options the superclass set, leaving only no fullscreen
        // editor, no extract UI and no enter action.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return inputConnection;
    }
    
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        Logger2.log(text);
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }
}
