/*
 * Deletes a file tree, then runs callback. The callback is skipped if the deletion throws.
 */
package app.callbacks

import app.docs.FileStorage as FileUtils
import java.io.File

/**
 * 挂起执行 [FileUtils.deleteTree]，完成后调用 [callback]。
 */
suspend fun deleteFileAndCallback(file: File, callback: () -> Unit) {
    FileUtils.deleteTree(file)
    callback.invoke()
}
