/*
 * Keeps the Room file records in step with the files they point to on disk or through content
 * URIs. Each query runs raw SQL through CoroutinesRoom.execute with a FileQueryCallable. It may
 * then attach WorkerAction rows, drop entries, fill display fields through processFileEntry, and
 * filter by name or sort with sortFiles. Validity checks delete the files and records of entries
 * whose path or URI no longer resolves, so listing calls can change the database. Tree operations
 * walk folders depth first through repo.listChildren and handle children before their parent.
 * recordFileAccess upserts a file record, then its WorkerAction, then its Recent row.
 */
package app.util3

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.db.dao.DBUtil
import app.db.dao.DeleteCallable
import app.db.dao.FileDescriptorCheck
import app.db.dao.FileQueryCallable
import app.db.dao.FileRepository
import app.db.dao.FileTableCallable
import app.db.dao.RecentCallable
import app.db.dao.WorkerActionCallable
import app.docs.FileStorage
import app.file.FileTypes
import app.pdf.model.PopUpSortBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.Recent
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction
import com.ralvalor.pdfeditorandriod.utils.file.DirectoryFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * 文件操作分组类
 * 包含文件删除、文件查询、文件处理、工作台文件管理等相关的业务逻辑
 */
@Suppress("UNCHECKED_CAST")
object FileOperations {

    // ==================== 文件删除/清理 ====================
    suspend fun deleteAutoSaveFile(fileTable: FileTable) {
        // Each disk step swallows any Throwable, so a missing path or an I/O failure never stops
        // the record deletion at the end.
        try {
            val path: String? = fileTable.path
            if (path != null) {
                FileStorage.deleteTree(File(path))
            }
        } catch (_: Throwable) {
        }

        try {
            // The autosave copy is named by the record id, so id 42 maps to
            // diskDownDir/autoSave/42.pdf.
            val autoSaveFile = File(FileStorage.diskDownDir + File.separator + "autoSave", fileTable.id.toString() + ".pdf")
            if (autoSaveFile.exists()) {
                autoSaveFile.delete()
            }
        } catch (_: Throwable) {
        }

        // The database record is removed last, whether or not either disk step succeeded.
        app.repository.FileRepository.deleteFiles(listOf(fileTable))
    }

    // ==================== 文件查询 ====================
    suspend fun getChildFolders(repo: FileRepository, id: Long): java.util.ArrayList<FileTable> {
        // The SQL keeps only non-trashed folders directly under the given parent, so plain files
        // never appear here.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM FileTable WHERE FileTable.parent_id = ? AND FileTable.is_trash = 0 AND FileTable.is_folder = 1", 1)
        query.bindLong(1, id)
        val signal = DBUtil.createCancellationSignal()
        val fileTables: List<FileTable> = CoroutinesRoom.execute(repo.db, false, signal, FileQueryCallable(repo, query, 16)) as List<FileTable>
        val fileIdsFromListOrDefault = fileTables.map { it.id }
        // Works for every returned folder are fetched in one batch, not once per folder.
        val worksQueryResultsByFile = repo.getWorksQueryResultsByFile(fileIdsFromListOrDefault)

        // 状态不是 -1 或 4 的任务所对应的文件夹不返回
        val notFinishFileTables = java.util.ArrayList<WorkerAction>()
        // A folder is dropped if any of its works has a state other than -1 or 4. For example, a
        // work in state 2 hides folder 7, but a work in state 4 leaves it listed.
        for (work in worksQueryResultsByFile) {
            if (work.state != -1 && work.state != 4)
                notFinishFileTables.add(work)
        }
        // These are file ids, and a folder is hidden when its own id appears in the list.
        val filterRoots = notFinishFileTables.map { it.fileId }
        val resultData = java.util.ArrayList<FileTable>()

        for (table in fileTables) {
            if (!filterRoots.contains(table.id)) {
                resultData.add(table)
            }
        }
        // Metadata is filled only for the folders that are kept, after filtering.
        for (fileTable in resultData) {
            processFileEntry(repo, fileTable, false)
        }
        return java.util.ArrayList(resultData)
    }

    /**
     * Unlike getChildFolders, this returns every child row, including files and trashed entries,
     * with no work-state filtering.
     */
    suspend fun getChildFiles(repo: FileRepository, id: Long): java.util.ArrayList<FileTable?> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM FileTable WHERE FileTable.parent_id = ?", 1)
        query.bindLong(1, id)
        val signal = DBUtil.createCancellationSignal()
        val fileTables: List<FileTable?> = CoroutinesRoom.execute(repo.db, false, signal, FileQueryCallable(repo, query, 14)) as List<FileTable?>
        for (fileTable in fileTables) {
            // Every row is expected to be non-null, and each one gets its name, size and type
            // filled before the copy is returned.
            processFileEntry(repo, fileTable!!, false)
        }
        return java.util.ArrayList<FileTable?>(fileTables)
    }

    /**
     * Starts from all non-trashed top-level records that have a path, then validates them,
     * attaches works, fills metadata, filters by title and sorts.
     */
    suspend fun searchFiles(repo: FileRepository, title: String?, bean: PopUpSortBean): java.util.ArrayList<FileTable> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM FileTable WHERE FileTable.is_trash = 0 AND FileTable.path IS NOT NULL AND FileTable.parent_id IS NULL", 0)
        val signal = DBUtil.createCancellationSignal()
        val fileTables: List<FileTable> = CoroutinesRoom.execute(repo.db, false, signal, FileQueryCallable(repo, query, 3)) as List<FileTable>
        val fileTableList = java.util.ArrayList<FileTable>()
        for (table in fileTables) {
            // checkFileValidity may delete the files and record of an entry it rejects, so
            // searching can shrink the table.
            if (checkFileValidity(repo, table)) {
                fileTableList.add(table)
            }
        }
        val fileIds = fileTableList.map { it.id }
        val workList: List<WorkerAction> = repo.getWorksQueryResultsByFile(fileIds)

        // Matching is by file id. If several works share one file id, the last one in workList is
        // the one kept.
        for (fileTable in fileTableList) {
            for (work in workList) {
                if (work.fileId != null && fileTable.id == work.fileId) {
                    fileTable.workerAction = work
                }
            }
        }
        for (fileTable in fileTableList) {
            processFileEntry(repo, fileTable, false)
        }
        // The title filter runs after processFileEntry, which fills name. A null title becomes "",
        // which every non-null name contains, so all named entries pass.
        val results = fileTableList.filter { file -> file.name != null && file.name!!.contains(title ?: "") }
        return java.util.ArrayList<FileTable>(sortFiles(results, bean))
    }

    /**
     * Applies the same work-state filter as getChildFolders, but to folders with no parent.
     */
    suspend fun getRootFolders(repo: FileRepository): java.util.ArrayList<FileTable> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM FileTable WHERE  FileTable.is_trash = 0 AND FileTable.parent_id IS NULL AND FileTable.is_folder = 1", 0)
        val signal = DBUtil.createCancellationSignal()
        val fileTables: List<FileTable> = CoroutinesRoom.execute(repo.db, false, signal, FileQueryCallable(repo, query, 13)) as List<FileTable>
        val fileIdsFromListOrDefault = fileTables.map { it.id }
        val worksQueryResultsByFile = repo.getWorksQueryResultsByFile(fileIdsFromListOrDefault)

        // 状态不是 -1 或 4 的任务所对应的文件夹不返回
        val notFinishFileTables = java.util.ArrayList<WorkerAction>()
        for (work in worksQueryResultsByFile) {
            if (work.state != -1 && work.state != 4)
                notFinishFileTables.add(work)
        }
        val filterRoots = notFinishFileTables.map { it.fileId }
        val resultData = java.util.ArrayList<FileTable>()

        for (table in fileTables) {
            if (!filterRoots.contains(table.id)) {
                resultData.add(table)
            }
        }
        for (data in resultData) {
            processFileEntry(repo, data, false)
        }
        return java.util.ArrayList(resultData)
    }

    /**
     * Returns the non-trashed direct children of a folder, both files and folders, with their
     * works attached and no validity check.
     */
    suspend fun getFilesByParent(repo: FileRepository, id: Long, bean: PopUpSortBean?): java.util.ArrayList<FileTable> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM FileTable WHERE FileTable.parent_id = ? AND FileTable.is_trash = 0", 1)
        query.bindLong(1, id)
        val signal = DBUtil.createCancellationSignal()
        val fileTables: MutableList<FileTable> = CoroutinesRoom.execute(repo.db, false, signal, FileQueryCallable(repo, query, 12)) as MutableList<FileTable>
        val ids = fileTables.map { it.id }
        val results: List<WorkerAction> = repo.getWorksQueryResultsByFile(ids)

        for (table in fileTables) {
            for (work in results) {
                if (work.fileId != null && table.id == work.fileId) {
                    table.workerAction = work
                }
            }
        }
        for (table in fileTables) {
            processFileEntry(repo, table, false)
        }
        // A null bean keeps the order the query returned.
        return if (bean == null) java.util.ArrayList<FileTable>(fileTables) else java.util.ArrayList<FileTable>(sortFiles(fileTables, bean))
    }

    /**
     * Starred entries are taken from any depth. Unlike searchFiles, no WorkerAction is attached.
     */
    suspend fun getStarredFiles(repo: FileRepository, title: String?, bean: PopUpSortBean): java.util.ArrayList<FileTable> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM FileTable WHERE FileTable.is_trash = 0  AND FileTable.is_starred = 1", 0)
        val signal = DBUtil.createCancellationSignal()
        val fileTables: MutableList<FileTable> = CoroutinesRoom.execute(repo.db, false, signal, FileQueryCallable(repo, query, 8)) as MutableList<FileTable>
        val fileTableList = java.util.ArrayList<FileTable>()
        for (table in fileTables) {
            if (checkFileValidity(repo, table)) {
                fileTableList.add(table)
            }
        }
        for (fileTable in fileTableList) {
            processFileEntry(repo, fileTable, false)
        }
        // Same title rule as searchFiles: null matches every named entry.
        val results = fileTableList.filter { file -> file.name != null && file.name!!.contains(title ?: "") }
        return java.util.ArrayList<FileTable>(sortFiles(results, bean))
    }

    suspend fun getTrashFiles(repo: FileRepository): MutableList<FileTable> {
        // 回收站中的顶层条目：父目录为空或父目录本身不在回收站
        val query = RoomSQLiteQuery.acquire("SELECT * FROM FileTable WHERE FileTable.is_trash = 1 AND ( FileTable.parent_id IS NULL OR FileTable.parent_id NOT IN (SELECT FileTable.id FROM FileTable WHERE FileTable.is_trash = 1))", 0)
        val signal = DBUtil.createCancellationSignal()
        val fileTables: MutableList<FileTable> = CoroutinesRoom.execute(repo.db, false, signal, FileQueryCallable(repo, query, 9)) as MutableList<FileTable>
        // Logs only the number of top-level trash entries found.
        LogUtils.log(fileTables.size, null)
        for (table in fileTables) {
            // Passing true makes folder sizes count trashed children, which matches the view of a
            // folder inside the trash.
            processFileEntry(repo, table, true)
        }
        return fileTables
    }

    /**
     * Loads one record by id, then its work, then its metadata. A missing id returns null and runs
     * neither follow-up query.
     */
    suspend fun getFileById(repo: FileRepository, id: Long): FileTable? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM FileTable WHERE FileTable.id = ?", 1)
        query.bindLong(1, id)
        val signal = DBUtil.createCancellationSignal()
        var fileTable: FileTable? = CoroutinesRoom.execute(repo.db, false, signal, FileQueryCallable(repo, query, 0)) as FileTable?
        if (fileTable != null) {
            val workerQuery = RoomSQLiteQuery.acquire("SELECT * FROM WorkerAction WHERE WorkerAction.file_id = ?", 1)
            workerQuery.bindLong(1, id)
            val workerSignal = DBUtil.createCancellationSignal()
            // The work is matched by file_id and stays null when the file has none.
            fileTable.workerAction = CoroutinesRoom.execute(repo.db, false, workerSignal, FileQueryCallable(repo, workerQuery, 6)) as WorkerAction?
            processFileEntry(repo, fileTable, false)
        }
        return fileTable
    }

    /**
     * Only files that appear in Recent are listed. The join aliases Recent.update_date as time, so
     * each entry carries its last access time, not its own stored time.
     */
    suspend fun getRecentFiles(repo: FileRepository, name: String?): java.util.ArrayList<FileTable> {
        // The SQL orders rows newest first. Filtering afterwards keeps that order and nothing
        // re-sorts it. name and size are not selected, so they come only from processFileEntry.
        val query = RoomSQLiteQuery.acquire("SELECT FileTable.id,FileTable.uri,FileTable.path,FileTable.watch_an,FileTable.parent_id,Recent.update_date as time,FileTable.is_folder,FileTable.is_starred,FileTable.is_trash FROM FileTable JOIN Recent ON FileTable.id =  Recent.file_id WHERE FileTable.is_trash = 0  AND FileTable.is_folder = 0 ORDER BY Recent.update_date DESC", 0)
        val signal = DBUtil.createCancellationSignal()
        val fileTables: MutableList<FileTable> = CoroutinesRoom.execute(repo.db, false, signal, FileQueryCallable(repo, query, 7)) as MutableList<FileTable>
        val fileTableList = java.util.ArrayList<FileTable>()
        for (table in fileTables) {
            if (checkFileValidity(repo, table)) {
                fileTableList.add(table)
            }
        }
        for (fileTable in fileTableList) {
            processFileEntry(repo, fileTable, false)
        }
        val results = java.util.ArrayList<FileTable>()
        for (file in fileTableList) {
            // A null name matches every entry whose filled name is non-null.
            if (file.name != null && file.name!!.contains(name ?: "")) {
                results.add(file)
            }
        }
        return java.util.ArrayList<FileTable>(results)
    }

    /**
     * Checks run in a fixed order. Trashed records and records with a trashPath are always valid.
     * Otherwise a non-empty path that no longer exists deletes the entry and returns false. A
     * record without a uri is then valid, and one with a uri depends on hasExistingParent.
     */
    suspend fun checkFileValidity(repo: FileRepository, fileTable: FileTable?): Boolean {
        // The argument must be non-null; a null throws here.
        val file = fileTable!!
        if (file.isTrash) return true
        if (file.trashPath != null && file.trashPath!!.isNotEmpty()) return true
        if (file.path != null && file.path!!.isNotEmpty()) {
            // For example, a record whose path points to a deleted PDF fails here, and its files
            // and record are removed before false is returned.
            val fileExists = File(file.path!!).exists()
            if (!fileExists) {
                deleteAutoSaveFile(file)
                return false
            }
        }
        if (file.uri == null) {
            return true
        }
        // A uri that hasExistingParent rejects also deletes the entry, through the same cleanup as
        // a missing path.
        if (!hasExistingParent(file)) {
            deleteAutoSaveFile(file)
            return false
        }
        return true
    }

    /**
     * FileDescriptorCheck runs on the IO dispatcher and reports through a BooleanRef. The ref
     * starts false, so the answer stays false unless the check sets it.
     */
    suspend fun hasExistingParent(file: FileTable): Boolean {
        if (file.uri == null) {
            return false
        }
        val result = Ref.BooleanRef()
        withContext(Dispatchers.IO) { FileDescriptorCheck(file, result)(this) }
        // Read only after withContext returns, once the check has finished writing.
        return result.element
    }

    /**
     * A uri takes precedence over a path. A record with neither gets no fields filled.
     */
    suspend fun processFileEntry(repo: FileRepository, fileTable: FileTable?, isTrash: Boolean) {
        if (fileTable!!.uri != null) {
            FileTypes.fillFileInfo(fileTable.uri!!, fileTable)
        } else if (fileTable.path != null) {
            fillFileMetadata(repo, fileTable, isTrash)
            LogUtils.log(fileTable.toJson(), null)
        }
    }

    // ==================== 文件处理 ====================
    suspend fun fillFileMetadata(repo: FileRepository, file: FileTable, isTrash: Boolean) {
        // For a file, name and size come straight from the disk file and type from the MIME type
        // of its extension. For example, "a.pdf" looks up "pdf".
        if (!file.isFolder) {
            val localFile = File(file.path!!)
            file.name = localFile.name
            file.size = localFile.length()
            // A name with no dot passes "" as the extension.
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(localFile.name.substringAfterLast('.', ""))
            file.type = FileTypes.typeFor(mime)
        } else {
            val fullPath = file.path!!
            // The name is the last path segment, so "/docs/work" gives "work". A path with no
            // separator is used whole.
            file.name = fullPath.substringAfterLast(File.separator, fullPath)
            // 文件夹的大小记为其子条目数量
            val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM FileTable WHERE FileTable.parent_id = ? AND FileTable.is_trash = ?", 2)
            query.bindLong(1, file.id)
            // Children are counted only when their trash flag equals the caller's isTrash, so
            // trashed and live children are counted separately.
            query.bindLong(2, if (isTrash) 1L else 0L)
            val signal = DBUtil.createCancellationSignal()
            // A folder's size holds its child count, so three matching children give size 3.
            file.size = CoroutinesRoom.execute(repo.db, false, signal, FileQueryCallable(repo, query, 11)) as Long?
            file.type = DirectoryFile()
        }
    }

    /**
     * Restores each tree in turn. Each list element must be non-null.
     */
    suspend fun restoreFileTrees(repo: FileRepository, fileTrees: MutableList<FileTable?>) {
        for (fileTree in fileTrees) {
            restoreFileTree(repo, fileTree!!)
        }
    }

    /**
     * Children are restored before their folder. Each record is its own update, with no enclosing
     * transaction, so a failure partway leaves the tree partly restored.
     */
    suspend fun restoreFileTree(repo: FileRepository, root: FileTable) {
        if (root.isFolder) {
            val children = repo.listChildren(root.id)
            for (child in children) {
                restoreFileTree(repo, child)
            }
            root.isTrash = false
            repo.updateFileTable(root)
        } else {
            root.isTrash = false
            repo.updateFileTable(root)
        }
    }

    /**
     * Creates a Recent row for the file or moves its updateDate to now. It returns the id of the
     * file passed in.
     */
    suspend fun touchRecent(repo: FileRepository, file: FileTable): Long {
        val fileId = file.id
        val query = RoomSQLiteQuery.acquire("SELECT * FROM Recent WHERE Recent.file_id = ?", 1)
        query.bindLong(1, fileId)
        val signal = DBUtil.createCancellationSignal()
        var recent: Recent? = CoroutinesRoom.execute(repo.db, false, signal, FileQueryCallable(repo, query, 2)) as Recent?
        if (recent == null) {
            val newRecent = Recent(fileId)
            CoroutinesRoom.execute(repo.db, true, RecentCallable(repo, newRecent, 0))
        } else {
            recent.updateDate = Date()
            CoroutinesRoom.execute(repo.db, true, RecentCallable(repo, recent, 1))
        }
        return fileId
    }

        /**
         * Deletes depth first, children before the folder, each through its own DeleteCallable
         * call with code 1. purgeFileTree differs only in passing 0.
         */
        suspend fun purgeFileRecords(repo: FileRepository, fileRecord: FileTable) {
        if (fileRecord.isFolder) {
            val children = repo.listChildren(fileRecord.id)
            for (child in children) {
                purgeFileRecords(repo, child)
            }
            CoroutinesRoom.execute(repo.db, true, DeleteCallable(repo, fileRecord.id, 1))
        } else {
            CoroutinesRoom.execute(repo.db, true, DeleteCallable(repo, fileRecord.id, 1))
        }
    }

    /**
     * A non-empty path wins: the uri is cleared, so the lookup and any insert use the path alone.
     */
    suspend fun recordFileAccess(repo: FileRepository, fileData: FileTable, flag: Boolean): Long {
        if (!fileData.path.isNullOrEmpty()) {
            fileData.uri = null
        }
        val uri: Uri? = fileData.uri
        val path = fileData.path
        var id: Long
        // A null argument is bound as SQL NULL, and "= NULL" never matches, so only the side that
        // has a value can find a row.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM FileTable WHERE FileTable.uri = ? OR FileTable.path = ?", 2)
        val uriString: String? = uri?.toString()
        if (uriString == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, uriString)
        }
        if (path == null) {
            query.bindNull(2)
        } else {
            query.bindString(2, path)
        }
        val signal = DBUtil.createCancellationSignal()
        // The lookup reads back a single record.
        var existing = CoroutinesRoom.execute(repo.db, false, signal, FileQueryCallable(repo, query, 1)) as FileTable?
        if (existing == null) {
            if (fileData.uri == null) {
                // Only new records without a uri get watchAnimation set.
                fileData.watchAnimation = true
            }
            // The insert callable's result is taken as the new row id.
            id = (CoroutinesRoom.execute(repo.db, true, FileTableCallable(repo, fileData, 0)) as Number).toLong()
        } else {
            // An existing match is brought back from the trash and stamped with the current time.
            // The other fields of fileData are not copied onto it.
            existing.time = Date()
            existing.isTrash = false
            repo.updateFileTable(existing)
            id = existing.id
        }
        val worker = fileData.workerAction
        if (worker != null) {
            val workerQuery = RoomSQLiteQuery.acquire("SELECT * FROM WorkerAction WHERE WorkerAction.file_id = ?", 1)
            workerQuery.bindLong(1, id)
            val workerSignal = DBUtil.createCancellationSignal()
            // Works are upserted by file id. On update, five fields are copied onto the stored
            // work so that it keeps its own identity and fileId.
            var work = CoroutinesRoom.execute(repo.db, false, workerSignal, FileQueryCallable(repo, workerQuery, 6)) as WorkerAction?
            if (work == null) {
                worker.fileId = id
                CoroutinesRoom.execute(repo.db, true, WorkerActionCallable(repo, worker, 0))
            } else {
                work.type = worker.type
                work.action = worker.action
                work.pdfPath = worker.pdfPath
                work.state = worker.state
                work.progress = worker.progress
                CoroutinesRoom.execute(repo.db, true, WorkerActionCallable(repo, work, 1))
            }
        }
        // Folders return before the Recent step, so they never show up in getRecentFiles.
        if (fileData.isFolder) {
            return id
        }
        // With flag set, this applies the same insert-or-touch logic as touchRecent, keyed by the
        // resolved id.
        if (flag) {
            val recentQuery = RoomSQLiteQuery.acquire("SELECT * FROM Recent WHERE Recent.file_id = ?", 1)
            recentQuery.bindLong(1, id)
            val recentSignal = DBUtil.createCancellationSignal()
            var recent: Recent? = CoroutinesRoom.execute(repo.db, false, recentSignal, FileQueryCallable(repo, recentQuery, 2)) as Recent?
            if (recent == null) {
                CoroutinesRoom.execute(repo.db, true, RecentCallable(repo, Recent(id), 0))
            } else {
                recent.updateDate = Date()
                CoroutinesRoom.execute(repo.db, true, RecentCallable(repo, recent, 1))
            }
        }
        return id
    }

    fun sortFiles(list: List<FileTable>, bean: PopUpSortBean): List<FileTable> {
        // isUpDown selects ascending order. Index 1 sorts by name, 2 by size, and any other index
        // (0, the date) by time, as SortModePopup numbers them. Ascending order puts null keys first, and descending order puts them last.
        return if (bean.isUpDown()) {
            // sortedWith is stable and returns a new list, so the input is unchanged and entries
            // with equal keys keep their input order.
            when (bean.getIndex()) {
                1 -> list.sortedWith(compareBy<FileTable> { it.name })
                2 -> list.sortedWith(compareBy<FileTable> { it.size })

                else -> list.sortedWith(compareBy<FileTable> { it.time })
            }
        } else {
            when (bean.getIndex()) {
                1 -> list.sortedWith(compareByDescending<FileTable> { it.name })
                2 -> list.sortedWith(compareByDescending<FileTable> { it.size })

                else -> list.sortedWith(compareByDescending<FileTable> { it.time })
            }
        }
    }

    /**
     * Each element must be non-null and is trashed together with everything beneath it.
     */
    suspend fun trashFileTrees(repo: FileRepository, trees: MutableList<FileTable?>) {
        for (tree in trees) {
            trashFileTree(repo, tree!!)
        }
    }

    /**
     * Mirrors restoreFileTree: children are flagged before their folder, each through its own
     * update.
     */
    suspend fun trashFileTree(repo: FileRepository, trash: FileTable) {
        if (trash.isFolder) {
            val children = repo.listChildren(trash.id)
            for (child in children) {
                trashFileTree(repo, child)
            }
            trash.isTrash = true
            repo.updateFileTable(trash)
        } else {
            trash.isTrash = true
            repo.updateFileTable(trash)
        }
    }

    /**
     * Records with a uri are updated in one transaction, then records without one in a second.
     * Each group is atomic on its own, but the two are not atomic together, and an empty group is
     * skipped.
     */
    suspend fun updateFileRecords(repo: FileRepository, file: MutableList<FileTable>) {
        val uriFiles = ArrayList<FileTable>()
        for (fileTable in file) {
            if (fileTable.uri != null) {
                uriFiles.add(fileTable)
            }
        }
        if (uriFiles.isNotEmpty()) {
            repo.db.withTransaction { uriFiles.forEach { repo.updateFileTable(it) } }
        }
        val noUriFiles = ArrayList<FileTable>()
        for (fileTable in file) {
            if (fileTable.uri == null) {
                noUriFiles.add(fileTable)
            }
        }
        if (noUriFiles.isNotEmpty()) {
            repo.db.withTransaction { noUriFiles.forEach { repo.updateFileTable(it) } }
        }
    }

    /**
     * Removes each entry and its subtree through purgeFileRecords.
     */
    suspend fun purgeFileList(repo: FileRepository, list: java.util.ArrayList<FileTable>) {
        for (item in list) {
            purgeFileRecords(repo, item)
        }
    }

    /**
     * Elements must be non-null. Each is removed through purgeFileTree.
     */
    suspend fun purgeFileTrees(repo: FileRepository, list: MutableList<FileTable?>) {
        for (item in list) {
            purgeFileTree(repo, item!!)
        }
    }

    /**
     * Same depth-first order as purgeFileRecords, but passes code 0 to DeleteCallable.
     */
    suspend fun purgeFileTree(repo: FileRepository, fileRecord: FileTable) {
        if (fileRecord.isFolder) {
            val children = repo.listChildren(fileRecord.id)
            for (child in children) {
                purgeFileTree(repo, child)
            }
            CoroutinesRoom.execute(repo.db, true, DeleteCallable(repo, fileRecord.id, 0))
        } else {
            CoroutinesRoom.execute(repo.db, true, DeleteCallable(repo, fileRecord.id, 0))
        }
    }
}
