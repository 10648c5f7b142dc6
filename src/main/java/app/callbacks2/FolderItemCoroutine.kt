/*
 * Gets the folder activity's view model and, only when the item carries a worker action, launches
 * a job on the view model's scope instead of the caller's scope.
 */
package app.callbacks2

import androidx.lifecycle.viewModelScope
import app.action2.WorkerActionCoroutine
import com.ralvalor.pdfeditorandriod.activity.FolderActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FolderItemCoroutine(
    val activity: FolderActivity,
    val item: FileTable,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.getViewModel()

        if (item.workerAction != null) {
            viewModel.viewModelScope.launch { WorkerActionCoroutine(item) }
        }
    }
}
