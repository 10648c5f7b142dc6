package app.db.dao

import androidx.room.RoomDatabase
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction

/** The suspend face of the file DAO (FileRepository) for Kotlin callers such as FileOperations. */
interface FileDao {
    val db: RoomDatabase
    suspend fun listChildren(parentId: Long): List<FileTable>
    suspend fun getWorksQueryResultsByFile(fileIds: List<Long>): List<WorkerAction>
    suspend fun updateFileTable(fileTable: FileTable): Unit
}
