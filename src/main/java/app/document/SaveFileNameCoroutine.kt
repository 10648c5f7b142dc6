package app.document

import androidx.room.withTransaction
import com.ralvalor.pdfeditorandriod.R
import app.util3.ResourceUtils
import app.repository.FileRepository
import app.util3.FileOperations
import app.pdf.model.PopUpSortBean

/** Runs the file name query in a database transaction and posts its result; the date sort is used until initialized. */
internal suspend fun DocumentViewModel.saveFileName(fileName: String, popUpSortBean: PopUpSortBean?) {
    // Before initialization any passed sort is ignored and searchFiles runs with the date sort,
    // index 0.
    if (!initialized) {
        val sortBean = PopUpSortBean(ResourceUtils.getString(R.string.date), 0)
        val fileDao = FileRepository.dao
        // The query runs inside one Room transaction.
        resultLiveData.value =
            fileDao.database.withTransaction { FileOperations.searchFiles(fileDao, fileName, sortBean) }
    } else {
        // A null sort falls back to the same date sort.
        val sortBean = popUpSortBean ?: PopUpSortBean(ResourceUtils.getString(R.string.date), 0)
        val fileDao = FileRepository.dao
        resultLiveData.value =
            fileDao.database.withTransaction { FileOperations.getStarredFiles(fileDao, fileName, sortBean) }
    }
}
