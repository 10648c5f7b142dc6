package app.document

import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/**
 * Reloads [item] from the repository and publishes it as the action result.
 */
internal suspend fun fileSizeLoader(viewModel: PdfFileViewModel, item: FileTable) {
    // Publishes null if the id no longer exists.
    viewModel.actionResult.value = FileRepository.getById(item.id)
}
