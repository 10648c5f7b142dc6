/*
 * Adapts a dialog's selection callback into work on a list of FileTable items, where the value
 * passed to invoke is either a ToolAction to execute or a Uri picked as a save target. Each
 * instance fixes its behaviour through kind, which the constructor sets, and keeps the items,
 * context and two callbacks until invoke runs. All work is launched on the scope from
 * ActivityHolder.currentScope(). When that scope is null, invoke does nothing and no callback
 * fires.
 */
package app.action2

import android.content.Context
import android.net.Uri
import app.activity.ActivityHolder
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.launch

/**
 * Kind 0 and 1 run a chosen tool action on the items, kind 2 handles the picked target uri.
 */
class ActionCallback : Function1<Any?, Unit> {
    /**
     * Selects the branch in invoke: 0 and 1 treat the argument as a ToolAction, and any other
     * value treats it as a Uri.
     */
    private val kind: Int
    private val callback: Function1<Any?, Unit>?
    private val items: List<FileTable>?
    private val context: Context?
    private val target: Any?

    constructor(items: List<FileTable>?, context: Context?, callback: Any?, target: Any?, index: Int) {
        this.kind = index
        this.items = items
        this.context = context
        // The cast checks only that a non-null value is a function, so passing anything else
        // throws ClassCastException at construction.
        this.callback = callback as Function1<Any?, Unit>?
        this.target = target
    }

    /**
     * This constructor always gives kind 2. extra is stored as target and cast back to
     * FileActionItem when invoked.
     */
    constructor(callback: Function1<Any?, Unit>?, items: List<FileTable>?, extra: FileActionItem, context: Context) {
        kind = 2
        this.callback = callback
        this.items = items
        this.target = extra
        this.context = context
    }

    override fun invoke(action: Any?) {
        when (kind) {
            0 -> {
                // An argument that is not a ToolAction throws ClassCastException here, before the
                // scope is looked up.
                val action2 = action as ToolAction
                val scope = ActivityHolder.currentScope()
                if (scope != null) {
                    scope.launch {
                        // MoreAction passes its onDone as callback and its onFailure as target, so
                        // both reach the tool action in the same order.
                        action2.execute(
                            items, context!!, callback,
                            target as ((Any?) -> Unit)?
                        )
                    }
                }
            }
            // Same steps as kind 0. MoreAction uses 0 for its single-file dialog and 1 for its
            // multi-file dialog.
            1 -> {
                val action2 = action as ToolAction
                val scope = ActivityHolder.currentScope()
                if (scope != null) {
                    scope.launch {
                        action2.execute(
                            items, context!!, callback,
                            target as ((Any?) -> Unit)?
                        )
                    }
                }
            }
            else -> {
                val uri = action as Uri
                val extra2 = target as FileActionItem
                // An EMPTY uri reports null to callback and starts no copy; if callback is also
                // null, this branch has no effect.
                if (uri == Uri.EMPTY) {
                    callback?.invoke(null)
                } else {
                    val scope2 = ActivityHolder.currentScope()
                    if (scope2 != null) {
                        // The copy runs inside the launched coroutine, so invoke returns before it
                        // finishes. Context must be non-null by then because of the !! assertion.
                        scope2.launch { SaveCopyCoroutine(items, extra2, uri, context!!, callback).run() }
                    }
                }
            }
        }
    }
}
