/*
 * When the given FileTable has a workerAction, launches WorkerFileCleaner for it in the view
 * model's scope; the result argument is ignored.
 */
package app.annotation

import androidx.lifecycle.viewModelScope
import app.document.WorkerFileCleaner
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.launch

class ItemActionCoroutine(
    private val fragment: FilesFragment,
    private val table: FileTable
) {
    operator fun invoke(result: Any?) {
        val viewModel = fragment.getViewModel()
        if (this.table.workerAction != null) {
            viewModel.viewModelScope.launch { WorkerFileCleaner(table) }
        }
    }
}
