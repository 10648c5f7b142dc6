/*
 * Dismiss callback for a DialogX dialog that first cleans up the wrapper object it was built with
 * and then runs the base onDismiss. A fragment wrapper gets onDestroy, and a bottom sheet wrapper
 * unregisters its configuration listener.
 */
package app.dialog;

import com.velnolix.basekt.view.BaseDialogFragment;
import com.velnolix.basekt.view.DialogXBottomSheetDialog;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

public final class DialogDismissHandler<T extends BaseDialog> extends DialogLifecycleCallback<T> {
    public final Object dialog;
    public final int type;

    /**
     * The type code must fit the object passed, or the cast in onDismiss throws
     * ClassCastException.
     */
    public DialogDismissHandler(int i, Object obj) {
        this.type = i;
        this.dialog = obj;
    }

    @Override
    public final void onDismiss(T dialogView) {
        // Type 0 holds a BaseDialogFragment, any other a DialogXBottomSheetDialog.
        switch (this.type) {
            case 0:
                ((BaseDialogFragment) this.dialog).onDestroy();
                super.onDismiss(dialogView);
                return;
            default:
                ((DialogXBottomSheetDialog) this.dialog).unregisterConfigurationListener();
                super.onDismiss(dialogView);
                return;
        }
    }
}
