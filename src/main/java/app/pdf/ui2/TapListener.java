/*
 * Records the click time in AnnotationDefaults, then forwards the click to the shared text editor.
 */
package app.pdf.ui2;

import android.view.View;

import app.font.charset.AnnotationDefaults;
import app.pdf.edit.TextEditorHolder;

public final class TapListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AnnotationDefaults.lastModifiedTime = System.currentTimeMillis();
        TextEditorHolder.editor.handleClick();
    }
}
