/*
 * Handles PermissionsDialog button clicks: kind 0 only dismisses the dialog, while any other kind
 * dismisses it and opens this app's system details settings screen so the user can grant
 * permissions by hand.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.ralvalor.pdfeditorandriod.view.dialog.PermissionsDialog

class PermissionsDialogClickListener(
    val dialog: PermissionsDialog,
    val kind: Int
    ): View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> { dialog.dismiss() }
            else -> {
                dialog.dismiss()
                val activity = dialog.requireActivity()
                if (activity != null) {
                    // Open the permission settings screen for the requested permissions
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                    // The settings result comes back to this activity's onActivityResult under
                    // request code 1025.
                    activity.startActivityForResult(intent, 1025)
                }
            }
        }
    }

}
