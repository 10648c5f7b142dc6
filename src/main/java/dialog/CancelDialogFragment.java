/*
 * Dialog fragment that shows a supplied dialog if one is set, or otherwise an empty alert dialog,
 * and forwards cancellation to an optional listener.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import app.parcel.Preconditions;

public final class CancelDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    public CancelDialogFragment() {
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public CancelDialogFragment(int i) {
    }

    @Override // android.app.DialogFragment
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        // With no listener set, a cancel is ignored.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    // Without a supplied dialog, an empty AlertDialog is created once and reused.
    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // Only the fallback path turns off showsDialog, so the fragment does not show the
            // empty alert itself.
            setShowsDialog(false);
            if (this.alertDialog == null) {
                Activity activity = getActivity();
                Preconditions.checkNotNull(activity);
                this.alertDialog = new AlertDialog.Builder(activity).create();
            }
            dialog = this.alertDialog;
        }
        return dialog;
    }
}
