package app.action2

import android.content.Context
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/**
 * The Kotlin side of ToolAction's contract: subclasses write [execute], and ToolAction's
 * `process(list, context, onStart, onDone)` (a suspend function to Kotlin) runs it.
 */
abstract class ActionBase(code: Int, title: String?) : ToolAction(code, title) {

    abstract suspend fun execute(
        items: List<FileTable>?,
        context: Context,
        onStart: ((Any?) -> Unit)?,
        onDone: ((Any?) -> Unit)?
    )

    @Suppress("UNCHECKED_CAST")
    final override suspend fun process(
        list: List<*>?,
        context: Context,
        onStart: Function1<*, *>?,
        onDone: Function1<*, *>?
    ): Any? = execute(list as List<FileTable>?, context, onStart as ((Any?) -> Unit)?, onDone as ((Any?) -> Unit)?)
}

/** Callers that hold a ToolAction run it by this name too. */
suspend fun ToolAction.execute(
    items: List<FileTable>?,
    context: Context,
    onStart: ((Any?) -> Unit)?,
    onDone: ((Any?) -> Unit)?
): Any? = process(items, context, onStart, onDone)
