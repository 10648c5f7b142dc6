package app.action2

import android.content.Context
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The Kotlin side of ToolAction's contract: subclasses write [execute], and ToolAction's
 * `process(list, context, onStart, onDone, continuation)` runs it.
 */
abstract class ActionBase(code: Int, title: String?) : ToolAction(code, title) {

    abstract suspend fun execute(
        items: List<FileTable>?,
        context: Context,
        onStart: ((Any?) -> Unit)?,
        onDone: ((Any?) -> Unit)?
    )

    @Suppress("UNCHECKED_CAST")
    final override fun process(
        list: List<*>?,
        context: Context,
        onStart: Function1<*, *>?,
        onDone: Function1<*, *>?,
        continuation: kotlin.coroutines.Continuation<*>
    ): Any? = suspend {
        execute(list as List<FileTable>?, context, onStart as ((Any?) -> Unit)?, onDone as ((Any?) -> Unit)?)
    }.startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)
}

/** Callers that hold a ToolAction run it by this name too. */
suspend fun ToolAction.execute(
    items: List<FileTable>?,
    context: Context,
    onStart: ((Any?) -> Unit)?,
    onDone: ((Any?) -> Unit)?
): Any? = suspendCoroutineUninterceptedOrReturn { process(items, context, onStart, onDone, it) }
