/*
 * Wraps a permission request as a suspend block that takes a `CoroutineScope`, so it can be
 * launched directly as a coroutine.
 */
package app.action2

import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineScope
import scanner.CoroutineAction

class PermissionCheckCoroutine(
    private val fileHelper: FileActionItem,
    private val activity: ComponentActivity,
    private val onOperationComplete: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The cast throws a `ClassCastException` if `fileHelper.state` is not a `CoroutineAction`; the
     * callback runs only after `requestPermission` returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (fileHelper.state as CoroutineAction).requestPermission(activity)
        onOperationComplete?.invoke()
    }
}
