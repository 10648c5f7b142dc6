/*
 * Holds one shared loading dialog. Dismissing swallows any failure, skips finishing activities and
 * always clears the reference.
 */
package app.util3

import android.app.Activity
import com.velnolix.basekt.view.LoadingDialog

object LoadingDialogUtils {
  var loadingDialog: LoadingDialog? = null

  fun dismissLoadingDialog(activity: Activity) {
    runCatching {
      if (!activity.isFinishing) {
        loadingDialog?.dismiss()
      }
    }
    loadingDialog = null
  }
}
