/*
 * Handles signer bottom dialog clicks: kind 0 only dismisses the dialog. Any other kind routes the
 * signer result to a SignerActionHandler and opens SignerActivity for a result.
 */
package app.callbacks

import android.os.Bundle
import android.view.View
import app.activity.ActivityHolder
import app.docs.FileStorage
import app.util3.launchActivityForResult
import app.util3.saveBundle
import com.ralvalor.pdfeditorandriod.activity.SignerActivity
import com.ralvalor.pdfeditorandriod.view.dialog.SignerBottomDialog

class  SignerDialogListener(
    val dialog: SignerBottomDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
        // Older activities of the current top one's class are finished before the signer screen opens.
        // With no top activity, nothing is finished.
        val currentActivity = ActivityHolder.currentActivity()
        if (currentActivity != null) {
            ActivityHolder.finishOthers(currentActivity::class.java)
        }
        // Set before launching, so the result that comes back is handled by SignerActionHandler
        // kind 0 with this dialog.
        dialog.signer.onResult = SignerActionHandler(0, dialog)
        val bundle = Bundle()
        // "add_signer" is saved as null before the launch, and the bundle itself is passed to
        // SignerActivity.
        saveBundle("add_signer", null)
        bundle.putBoolean("isSigner", true)
        bundle.putString("path", FileStorage.signerCacheDir)
        launchActivityForResult(dialog.signer.launcher, SignerActivity::class.java, bundle)
            }
        }
    }
}
