package app.document

import androidx.lifecycle.viewModelScope
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.utils.file.DocFile
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import kotlinx.coroutines.launch

/**
 * Loads the stored file with [fileId]: a PDF is published with its PDF info on [viewModel],
 * a document is handed to the view model's loader.
 */
internal suspend fun fileInfoLoader(fileId: Long, viewModel: FileViewModel, activity: PdfActivity) {
    val fileTable = FileRepository.getById(fileId)
    // An unknown id publishes nothing.
    if (fileTable != null) {
        val fileType = fileTable.type
        if (fileType is PdfFile) {
           // Launched without waiting; the PDF info is published at once, and this work ends when
           // the view model is cleared.
           viewModel.viewModelScope.launch {
                FileRepository.update(fileTable, true)
            }
            val pdfInfo = FileRepository.getPdfInfo(fileTable.id)
            viewModel.pdfInfo = pdfInfo
            viewModel.fileListLiveData.value = fileTable
        } else if (fileType is DocFile) {
            viewModel.loadFilesAsync(fileTable, activity)
        }
    }
}
