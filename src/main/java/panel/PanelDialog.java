package panel;

import android.app.Activity;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBindView;

/** An annotation tool's options panel in a DialogX bottom dialog; prepare applies the settings. */
public final class PanelDialog {
    public final BottomDialog dialog;
    public boolean cancelable = true;
    /** The panel's largest width in pixels, as the other bottom sheets take 600 dp. */
    public int height;

    private PanelDialog(BottomDialog dialog) {
        this.dialog = dialog;
    }

    public static PanelDialog create(OnBindView<BottomDialog> view) {
        return new PanelDialog(BottomDialog.build(view));
    }

    public void setListener(DialogLifecycleCallback<BottomDialog> listener) {
        dialog.setDialogLifecycleCallback(listener);
    }

    public void prepare() {
        dialog.setCancelable(cancelable);
        dialog.setMaxWidth(height);
    }

    public void show(Activity activity) {
        dialog.show(activity);
    }
}
