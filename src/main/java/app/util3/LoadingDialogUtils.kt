package app.util3

import android.app.Activity
import com.velnolix.basekt.view.LoadingDialog

object LoadingDialogUtils {
  var loadingDialog: LoadingDialog? = null

  fun Activity.dismissLoadingDialog() {
    // Dismiss failures are swallowed; the reference is cleared either way.
    runCatching {
      if (!isFinishing) {
        loadingDialog?.dismiss()
      }
    }
    loadingDialog = null
  }
}
