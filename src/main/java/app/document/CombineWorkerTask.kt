/*
 * Shows the loading dialog, runs the combine worker over the given files, hides the dialog, then
 * sets the view model's state to the file list.
 */
package app.document

import app.loading.LoadingDialogEntity
import com.ralvalor.pdfeditorandriod.bean.WorkerBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.work.CombineWorker

class CombineWorkerTask(
    private val viewModel: StateViewModel,
    private val paths: List<FileTable>
) {
    suspend fun run() {
        viewModel.scheduleHelper.loading.value = LoadingDialogEntity(true)

        CombineWorker.DEFAULT_TASK_COUNT.execute(WorkerBean(null, paths))

        viewModel.scheduleHelper.loading.value = LoadingDialogEntity(false)
        viewModel.state.value = paths.toList()
    }
}
