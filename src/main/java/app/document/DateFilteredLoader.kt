package app.document

import androidx.room.withTransaction
import app.pdf.model.PopUpSortBean
import app.repository.FileRepository
import app.util3.FileOperations
import app.util3.ResourceUtils
import com.ralvalor.pdfeditorandriod.R

/**
 * Loads the files sorted by [order] and [contentType] inside a database transaction;
 * without a sort type the files are sorted by date.
 */
suspend fun dateFilteredLoader(
    viewModel: PdfFileViewModel,
    order: String?,
    contentType: PopUpSortBean?
) {
    val liveData = viewModel.loadedFiles
    // Without a sort type, the localized "date" label with 0 is used.
    val type = contentType ?: PopUpSortBean(ResourceUtils.getString(R.string.date),0)

    val dao = FileRepository.dao
    // The sorted query runs in one Room transaction, and its result replaces the loaded list.
    val list = dao.database.withTransaction { FileOperations.searchFiles(dao, order, type) }
    liveData.value = list
}
