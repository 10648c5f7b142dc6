/*
 * Reloads the file's row by id. When found, it starts tableRefreshCoroutine in the activity's
 * lifecycle scope and hands the row to loadFileTable; a missing row does nothing.
 */
package app.callbacks2

import androidx.lifecycle.lifecycleScope
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.activity.ImagePreViewActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.launch

class ImagePreviewLoadTask(
    private val table: FileTable,
    private val activity: ImagePreViewActivity,
) {
    suspend fun run() {
        FileRepository.getById(table.id)?.let {
            // launch returns at once, so loadFileTable runs without waiting for the refresh.
            activity.lifecycleScope.launch {
                tableRefreshCoroutine(it)
            }
            activity.loadFileTable(it)
        }
    }
}
