package app.action2

import androidx.activity.ComponentActivity

class PermissionCheckCoroutine(
    private val fileHelper: FileActionItem,
    private val activity: ComponentActivity,
    private val onOperationComplete: (() -> Unit)?
) {
    suspend fun run() {
        fileHelper.state.requestPermission(activity)
        // Runs after the request returns, whatever its outcome, since no result is checked.
        onOperationComplete?.invoke()
    }
}
