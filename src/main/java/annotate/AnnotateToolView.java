/*
 * View state for the annotation tool dialog: the chosen color, the annotation mode, the entered
 * text and the colored background. Callers read and write these through plain accessors, while the
 * text and background calls act directly on the held edit text and background layout.
 */
package annotate;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.annotate.AnnotationItem;

import app.font.charset.AnnotationTool;

import java.util.ArrayList;

import com.kongzue.dialogx.dialogs.FullScreenDialog;

public final class AnnotateToolView extends RelativeLayout {
    public int annotateColor;
    public LinearLayout bg;
    public RecyclerView colorList;
    public FullScreenDialog dialog;
    public Context context;
    public AppCompatEditText editText;
    public AnnotationTool mode;
    public ArrayList<AnnotationItem> items;
    public ColorAdapter adapter;

    public AnnotateToolView(Context context) {
        super(context);
    }

    public int getAnnotateColor() {
        return this.annotateColor;
    }

    public LinearLayout getBg() {
        return this.bg;
    }

    public FullScreenDialog getDialog() {
        return this.dialog;
    }

    public AppCompatEditText getEditText() {
        return this.editText;
    }

    /**
     * Requires editText to be set; the current text is copied into a new String.
     */
    public String getInputText() {
        return this.editText.getText().toString();
    }

    public void setAnnotateColor(int i) {
        this.annotateColor = i;
    }

    public void setAnnotationMode(AnnotationTool annotationType) {
        this.mode = annotationType;
    }

    /**
     * Takes a color resource id, resolves it through the stored context and applies it as a tint,
     * so the background drawable keeps its shape and only its color changes.
     */
    public void setBackground(@ColorRes int i) {
        this.bg.setBackgroundTintList(ContextCompat.getColorStateList(this.context, i));
    }

    public void setDialog(FullScreenDialog annotationDialog) {
        this.dialog = annotationDialog;
    }

    public void setText(String str) {
        this.editText.setText(str);
    }
}
