package app.repository

import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.db.dao.FileQueryCallable
import app.pdf.model.PopUpSortBean
import app.util3.FileOperations
import com.ralvalor.pdfeditorandriod.db.FileDatabase
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.PdfInfo
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction
import java.util.concurrent.Callable

/**
 * The app's file records over the Room file DAO (app.db.dao.FileRepository) and its logic in
 * FileOperations; each call runs in one transaction.
 */
object FileRepository {

    val dao: app.db.dao.FileRepository
        get() = FileDatabase.getInstance().fileDao()

    /** The worker actions, observed by the file lists to show each file's task state. */
    @Suppress("UNCHECKED_CAST")
    val docsState: LiveData<List<WorkerAction>?> by lazy {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM WorkerAction", 0)
        dao.db.invalidationTracker.createLiveData(arrayOf("WorkerAction"), false, FileQueryCallable(dao, query, 4) as Callable<List<WorkerAction>?>)
    }

    /** Inserts the file, or refreshes the row of the same path or uri; answers its id. */
    suspend fun insert(file: FileTable, addRecent: Boolean = false): Long =
        dao.db.withTransaction { FileOperations.recordFileAccess(dao, file, addRecent) }

    /** Writes the row as it is (by id); [addRecent] also marks the file as recently opened. */
    suspend fun update(file: FileTable, addRecent: Boolean = false): Unit = dao.db.withTransaction {
        dao.updateFileTable(file)
        if (addRecent) FileOperations.touchRecent(dao, file)
    }

    suspend fun updateFiles(files: List<FileTable>) = FileOperations.updateFileRecords(dao, files.toMutableList())

    suspend fun getById(id: Long): FileTable? = dao.db.withTransaction { FileOperations.getFileById(dao, id) }

    /** All child rows of a folder, trashed ones too. */
    suspend fun getChildren(parent: Long): List<FileTable> =
        dao.db.withTransaction { FileOperations.getChildFiles(dao, parent).filterNotNull() }

    /** The folder's rows out of the trash, sorted by [sort]. */
    suspend fun queryChildren(parent: Long, sort: PopUpSortBean?): List<FileTable> =
        dao.db.withTransaction { FileOperations.getFilesByParent(dao, parent, sort) }

    /** Removes the rows with their children. */
    suspend fun deleteFiles(files: List<FileTable>) =
        dao.db.withTransaction { FileOperations.purgeFileTrees(dao, files.toMutableList()) }

    /** Removes the files from the recent list. */
    suspend fun removeRecent(files: List<FileTable>) =
        dao.db.withTransaction { FileOperations.purgeFileList(dao, ArrayList(files)) }

    suspend fun getPdfInfo(fileId: Long): PdfInfo? = FileDatabase.getInstance().pdfInfoDao().findByFileId(fileId) as PdfInfo?
}
