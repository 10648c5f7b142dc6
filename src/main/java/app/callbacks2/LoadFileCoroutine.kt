/*
 * Deletes the whole directory tree at FileStorage.cacheDir when run as a coroutine block.
 */
package app.callbacks2

import app.docs.FileStorage
import java.io.File
import kotlinx.coroutines.CoroutineScope

class LoadFileCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dir = File(FileStorage.cacheDir)
        FileStorage.deleteTree(dir)
    }
}
