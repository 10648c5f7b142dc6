package panel;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

/** An options panel dialog's lifecycle (DialogX's own show and dismiss handling); kind names the panel. */
public final class PanelListener extends DialogLifecycleCallback<BottomDialog> {
    public final int kind;

    public PanelListener(int kind) {
        this.kind = kind;
    }
}
