/*
 * Runs as a coroutine block that takes a scope it never uses; onDeleted runs in the same coroutine
 * only after deleteTree returns, so an exception from deleteTree skips it.
 */
package app.callbacks

import app.docs.FileStorage
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Deletes [file] through [FileStorage], then runs [onDeleted]. */
class FileDeleteCoroutine(
    val file: File,
    val onDeleted: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FileStorage.deleteTree(file)
        onDeleted.invoke()
    }
}
