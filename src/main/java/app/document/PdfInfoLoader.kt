package app.document

import androidx.lifecycle.viewModelScope
import app.repository.FileRepository
import kotlinx.coroutines.launch

/**
 * Loads the stored file with [fileId] and publishes it with its PDF info on [viewModel].
 */
internal suspend fun pdfInfoLoader(fileId: Long, viewModel: FileViewModel) {
    val fileTable = FileRepository.getById(fileId)
    // An unknown id publishes nothing.
    if (fileTable != null) {
        // Not awaited; publishing does not wait for it, and it stops with the view model scope.
        viewModel.viewModelScope.launch {
            FileRepository.update(fileTable, true)
        }
        val pdfInfo = FileRepository.getPdfInfo(fileTable.id)
        viewModel.pdfInfo = pdfInfo
        viewModel.fileListLiveData.value = fileTable
    }
}
