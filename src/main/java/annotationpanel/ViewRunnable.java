package annotationpanel;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

/** Puts an options panel view into its bottom dialog; kind: 0 pencil, 1 marker pen, 2 text, 3 eraser. */
public final class ViewRunnable extends OnBindView<BottomDialog> {
    public final int kind;

    public ViewRunnable(View view, int kind) {
        super(view);
        this.kind = kind;
    }

    @Override
    public void onBind(BottomDialog dialog, View view) {
    }
}
