package app.callbacks

import android.os.Bundle
import android.view.View
import app.activity.ActivityHolder
import app.docs.FileStorage
import app.util3.launchActivityForResult
import app.util3.saveBundle
import com.ralvalor.pdfeditorandriod.activity.SignerActivity
import com.ralvalor.pdfeditorandriod.view.dialog.StampBottomDialog

class StampDialogClickListener(
    val dialog: StampBottomDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                // Older activities of the current top one's class, if there is one, are finished
                // before SignerActivity opens over it.
                ActivityHolder.currentActivity()?.let { ActivityHolder.finishOthers(it::class.java) }
                val resultCallback = SignerActionHandler(1, dialog)
                val signerLauncher = dialog.stampItem
                // The callback is attached before launching so the returned result reaches
                // SignerActionHandler.
                signerLauncher.onResult = resultCallback
                saveBundle("add_stamp", null)
                val bundle = Bundle().apply {
                    // Opens the signer in stamp mode, pointed at the stamp cache directory.
                    putBoolean("isSigner", false)
                    putString("path", FileStorage.stampCacheDir)
                }
                launchActivityForResult(signerLauncher.launcher, SignerActivity::class.java, bundle)
            }
        }
    }
}
