/*
 * Runs one prepared Room query and turns its rows into app objects, picking the row mapping from
 * an integer id fixed when the callable is built. The caller supplies a repository, whose database
 * is the only part used, a RoomSQLiteQuery with its arguments already bound, and the id. call()
 * runs the query on the calling thread, walks the cursor and returns a FileTable, a Recent, a
 * WorkerAction, a list of FileTable or WorkerAction, or a Long. The result is typed only as Any?,
 * so the caller must cast it to match the id it chose. Every branch closes its cursor in a finally
 * block, and every branch except id 4 also releases the query there, so an instance built with any
 * other id serves a single call; id 4 keeps its query until finalize runs.
 */
package app.db.dao

import android.annotation.SuppressLint
import android.database.Cursor
import android.net.Uri
import androidx.room.RoomSQLiteQuery
import app.util.toPdfPathList
import com.ralvalor.pdfeditorandriod.bean.PdfPath
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.Recent
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Callable

/**
 * The three constructor values are public read-only properties. queryId is read in call() and
 * again in finalize, so the id and the SQL bound into query must belong together for the whole
 * life of the instance. Ids 0 to 15 have their own branches. Any other value, negative ones
 * included, reaches the else branch, which maps the full FileTable column set into a list.
 */
class FileQueryCallable (val repository: FileRepository, val query: RoomSQLiteQuery,val queryId:Int) : Callable<Any> {
    /**
     * Every branch follows the same steps: run the query, resolve column positions, move the
     * cursor, copy each column into a local, build the result, and close the cursor before control
     * leaves. The single-row ids 0, 1, 2 and 6 can return null even though the interface is
     * Callable<Any>, so whoever runs this must accept a null result.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun call(): Any? {
        // The when is used as a statement. Each branch returns from call() itself, either inside
        // its try block or after its finally block, so no value is taken from the when expression.
        when (queryId) {
            // Single-row FileTable. Only the first row is read, even if the SQL matches several.
            // An empty result returns null. The ten columns are found by name, so the SQL may
            // select them in any order but must select all ten under these exact names.
            0 -> {
                var _result: FileTable? = null
                // The cursor is opened before the try block, so the finally block below always has
                // a real cursor to close.
                val _cursor: Cursor =
                    DBUtil.query(repository.database, query, false, null)
                try {
                    // Positions are resolved once by name before any row is read, so the per-row
                    // reads below use plain ints. The names are the stored column names, for
                    // example watch_an for the watchAnimation property, and must match the SQL
                    // text exactly.
                    val _cursorIndexOfPath: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "path")
                    val _cursorIndexOfUri: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "uri")
                    val _cursorIndexOfIsStarred: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "is_starred")
                    val _cursorIndexOfIsTrash: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "is_trash")
                    val _cursorIndexOfTrashPath: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "trash_path")
                    val _cursorIndexOfIsFolder: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder")
                    val _cursorIndexOfWatchAnimation: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "watch_an")
                    val _cursorIndexOfTime: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "time")
                    val _cursorIndexOfParentId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id")
                    val _cursorIndexOfId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    // moveToFirst reports false on an empty result. That sends control to the else
                    // branch and a null return instead of an object with default values.
                    if (_cursor.moveToFirst()) {
                        // The FileTable is created only after a row is known to exist, and its
                        // properties are then filled one column at a time.
                        _result = FileTable()
                        // Nullable text columns are checked with isNull first, so a SQL NULL
                        // becomes a Kotlin null and is never read through getString.
                        val tmpPath: String?
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            tmpPath = null
                        } else {
                            tmpPath =
                                _cursor.getString(_cursorIndexOfPath)
                        }
                        _result.path = tmpPath
                        val tmp: String?
                        if (_cursor.isNull(_cursorIndexOfUri)) {
                            tmp = null
                        } else {
                            tmp = _cursor.getString(_cursorIndexOfUri)
                        }
                        // The uri is stored as text and parsed with Uri.parse. A NULL column
                        // yields a null uri, while any stored string is passed to Uri.parse as it
                        // is.
                        val _tmpUri: Uri?
                        _tmpUri = if (tmp == null) null else Uri.parse(tmp)
                        _result.uri = _tmpUri
                        // Flags are stored as integers and mapped by comparing with zero: 0 reads
                        // as false, and any non-zero value, such as 1 or 2, reads as true.
                        val _tmpIsStarred: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfIsStarred)
                        _tmpIsStarred = _tmp != 0
                        _result.isStarred = _tmpIsStarred
                        val _tmpIsTrash: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrash)
                        _tmpIsTrash = _tmp_1 != 0
                        _result.isTrash = _tmpIsTrash
                        // trash_path is handled like path. A NULL column gives a null trashPath,
                        // not an empty string.
                        val tmpTrashPath: String?
                        if (_cursor.isNull(_cursorIndexOfTrashPath)) {
                            tmpTrashPath = null
                        } else {
                            tmpTrashPath = _cursor.getString(_cursorIndexOfTrashPath)
                        }
                        _result.trashPath = tmpTrashPath
                        val _tmpIsFolder: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFolder)
                        _tmpIsFolder = _tmp_2 != 0
                        _result.isFolder = _tmpIsFolder
                        val _tmpWatchAnimation: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_cursorIndexOfWatchAnimation)
                        _tmpWatchAnimation = _tmp_3 != 0
                        _result.watchAnimation = _tmpWatchAnimation
                        // time has no isNull check. The column is read as a long of epoch
                        // milliseconds and always wrapped in a Date; for example, 1000 becomes one
                        // second after the epoch.
                        val _tmpTime: Date?
                        val _tmp_4: Long
                        _tmp_4 = _cursor.getLong(_cursorIndexOfTime)
                        _tmpTime = Date(_tmp_4)
                        _result.time = _tmpTime
                        // parent_id keeps a SQL NULL as a null Long, so a row without a parent
                        // stays distinct from a row whose parent_id holds 0.
                        val _tmpParentId: Long?
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId)
                        }
                        _result.parentId = _tmpParentId
                        // id is read without a null check, so the result always carries a numeric
                        // id.
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        _result.id = _tmpId
                    } else {
                        _result = null
                    }
                    // Returning inside try still runs the finally block, so the cursor is closed
                    // and the query released before the caller receives the FileTable or null.
                    return _result
                } finally {
                    // The cursor is closed before the query is released, so the statement is
                    // handed back only after nothing reads from it any more.
                    _cursor.close()
                    // release hands the RoomSQLiteQuery back to Room's query pool. After this the
                    // instance must not be called again, because its query may then hold other
                    // SQL.
                    query.release()
                }
            }

            // Same column set, same mapping and same null-on-empty rule as id 0. The two ids
            // differ only in the SQL the caller bound into query.
            1 -> {
                var _result: FileTable? = null
                val _cursor: Cursor =
                    DBUtil.query(repository.database, query, false, null)
                try {
                    val _cursorIndexOfPath: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "path")
                    val _cursorIndexOfUri: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "uri")
                    val _cursorIndexOfIsStarred: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "is_starred")
                    val _cursorIndexOfIsTrash: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "is_trash")
                    val _cursorIndexOfTrashPath: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "trash_path")
                    val _cursorIndexOfIsFolder: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder")
                    val _cursorIndexOfWatchAnimation: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "watch_an")
                    val _cursorIndexOfTime: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "time")
                    val _cursorIndexOfParentId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id")
                    val _cursorIndexOfId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    // With no first row this branch also falls through to a null result. A second
                    // or later row is never looked at.
                    if (_cursor.moveToFirst()) {
                        _result = FileTable()
                        val tmpPath: String?
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            tmpPath = null
                        } else {
                            tmpPath =
                                _cursor.getString(_cursorIndexOfPath)
                        }
                        _result.path = tmpPath
                        val tmp: String?
                        if (_cursor.isNull(_cursorIndexOfUri)) {
                            tmp = null
                        } else {
                            tmp = _cursor.getString(_cursorIndexOfUri)
                        }
                        val _tmpUri: Uri?
                        _tmpUri = if (tmp == null) null else Uri.parse(tmp)
                        _result.uri = _tmpUri
                        val _tmpIsStarred: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfIsStarred)
                        _tmpIsStarred = _tmp != 0
                        _result.isStarred = _tmpIsStarred
                        val _tmpIsTrash: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrash)
                        _tmpIsTrash = _tmp_1 != 0
                        _result.isTrash = _tmpIsTrash
                        val tmpTrashPath: String?
                        if (_cursor.isNull(_cursorIndexOfTrashPath)) {
                            tmpTrashPath = null
                        } else {
                            tmpTrashPath = _cursor.getString(_cursorIndexOfTrashPath)
                        }
                        _result.trashPath = tmpTrashPath
                        val _tmpIsFolder: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFolder)
                        _tmpIsFolder = _tmp_2 != 0
                        _result.isFolder = _tmpIsFolder
                        val _tmpWatchAnimation: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_cursorIndexOfWatchAnimation)
                        _tmpWatchAnimation = _tmp_3 != 0
                        _result.watchAnimation = _tmpWatchAnimation
                        val _tmpTime: Date?
                        val _tmp_4: Long
                        _tmp_4 = _cursor.getLong(_cursorIndexOfTime)
                        _tmpTime = Date(_tmp_4)
                        _result.time = _tmpTime
                        val _tmpParentId: Long?
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId)
                        }
                        _result.parentId = _tmpParentId
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        _result.id = _tmpId
                    } else {
                        _result = null
                    }
                    // The single FileTable or null reaches the caller only after the finally block
                    // has closed the cursor and released the query.
                    return _result
                } finally {
                    _cursor.close()
                    query.release()
                }
            }

            // Single-row Recent. It reads file_id, update_date, create_date and id from the first
            // row. If there is no row, _result keeps its initial null, which is returned after the
            // finally block.
            2 -> {
                var _result: Recent? = null
                val _cursor: Cursor =
                    DBUtil.query(repository.database, query, false, null)
                try {
                    // Only these four names are looked up, so the SQL must select file_id,
                    // update_date, create_date and id under those names. Any extra selected
                    // columns are ignored.
                    val _cursorIndexOfFileId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "file_id")
                    val _cursorIndexOfUpdateDate: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "update_date")
                    val _cursorIndexOfCreateDate: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "create_date")
                    val _cursorIndexOfId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    // Unlike the FileTable branches there is no else here. An empty cursor leaves
                    // the null from the declaration above as the result.
                    if (_cursor.moveToFirst()) {

                        // file_id may be NULL in storage, and that is kept as a null Long in the
                        // Recent.
                        val _tmpFileId: Long?
                        if (_cursor.isNull(_cursorIndexOfFileId)) {
                            _tmpFileId = null
                        } else {
                            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId)
                        }
                        // update_date is read as epoch milliseconds with no null check and always
                        // becomes a Date.
                        val _tmpUpdateDate: Date?
                        val _tmp_1: Long
                        _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateDate)
                        _tmpUpdateDate = Date(_tmp_1)
                        // create_date is read the same way and fills the third constructor slot.
                        val _tmpOpenDate: Date?
                        val _tmp_2: Long
                        _tmp_2 = _cursor.getLong(_cursorIndexOfCreateDate)
                        _tmpOpenDate = Date(_tmp_2)
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        // Recent is built by position, so these arguments must follow its
                        // constructor order: file id, update date, the date from create_date, then
                        // id. Swapping the two Date values would compile without complaint.
                        _result = Recent(
                            _tmpFileId,
                            _tmpUpdateDate,
                            _tmpOpenDate,
                            _tmpId
                        )
                    }
                } finally {
                    // Closing and releasing happen whether or not the mapping succeeded, before
                    // the return below is reached.
                    _cursor.close()
                    query.release()
                }
                // This return sits after the finally block, so it runs only when no exception
                // escaped. By then the cursor is already closed and the query already released.
                return _result
            }

            // List of FileTable. Each row is mapped with the same rules as id 0. An empty result
            // returns an empty list, never null.
            3 -> {
                val _cursor: Cursor =
                    DBUtil.query(repository.database, query, false, null)
                try {
                    val _cursorIndexOfPath: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "path")
                    val _cursorIndexOfUri: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "uri")
                    val _cursorIndexOfIsStarred: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "is_starred")
                    val _cursorIndexOfIsTrash: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "is_trash")
                    val _cursorIndexOfTrashPath: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "trash_path")
                    val _cursorIndexOfIsFolder: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder")
                    val _cursorIndexOfWatchAnimation: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "watch_an")
                    val _cursorIndexOfTime: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "time")
                    val _cursorIndexOfParentId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id")
                    val _cursorIndexOfId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    // The list is presized from getCount, so a result of 25 rows allocates its
                    // backing array once with room for 25 and never grows.
                    val _result: MutableList<FileTable> =
                        ArrayList<FileTable>(_cursor.getCount())
                    // A fresh cursor sits before the first row, so the first moveToNext lands on
                    // row 0 and the loop stops after the last row without a separate moveToFirst.
                    while (_cursor.moveToNext()) {
                        val _item: FileTable
                        // Each row gets its own FileTable instance, so editing one item in the
                        // returned list does not change any other item.
                        _item = FileTable()
                        val tmpPath: String?
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            tmpPath = null
                        } else {
                            tmpPath =
                                _cursor.getString(_cursorIndexOfPath)
                        }
                        _item.path = tmpPath
                        val tmp: String?
                        if (_cursor.isNull(_cursorIndexOfUri)) {
                            tmp = null
                        } else {
                            tmp = _cursor.getString(_cursorIndexOfUri)
                        }
                        val _tmpUri: Uri?
                        _tmpUri = if (tmp == null) null else Uri.parse(tmp)
                        _item.uri = _tmpUri
                        val _tmpIsStarred: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfIsStarred)
                        _tmpIsStarred = _tmp != 0
                        _item.isStarred = _tmpIsStarred
                        val _tmpIsTrash: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrash)
                        _tmpIsTrash = _tmp_1 != 0
                        _item.isTrash = _tmpIsTrash
                        val tmpTrashPath: String?
                        if (_cursor.isNull(_cursorIndexOfTrashPath)) {
                            tmpTrashPath = null
                        } else {
                            tmpTrashPath = _cursor.getString(_cursorIndexOfTrashPath)
                        }
                        _item.trashPath = tmpTrashPath
                        val _tmpIsFolder: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFolder)
                        _tmpIsFolder = _tmp_2 != 0
                        _item.isFolder = _tmpIsFolder
                        val _tmpWatchAnimation: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_cursorIndexOfWatchAnimation)
                        _tmpWatchAnimation = _tmp_3 != 0
                        _item.watchAnimation = _tmpWatchAnimation
                        val _tmpTime: Date?
                        val _tmp_4: Long
                        _tmp_4 = _cursor.getLong(_cursorIndexOfTime)
                        _tmpTime = Date(_tmp_4)
                        _item.time = _tmpTime
                        val _tmpParentId: Long?
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId)
                        }
                        _item.parentId = _tmpParentId
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        _item.id = _tmpId
                        // Items are appended in cursor order, so the list keeps whatever ordering
                        // the SQL requested.
                        _result.add(_item)
                    }

                    // The list is returned from inside try, and the finally block closes the
                    // cursor and releases the query first.
                    return _result
                } finally {
                    _cursor.close()
                    query.release()
                }
            }

            // List of WorkerAction, one per row. This is the one branch whose finally block leaves
            // query unreleased, so the same instance can run the same bound statement again on a
            // later call.
            4 -> {
                val _cursor: Cursor = DBUtil.query(repository.database, query, false, null)
                try {
                    val _cursorIndexOfType: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "type")
                    // The column holding the path list is named pdfPath, in camel case unlike the
                    // other column names, and the SQL must use exactly that name.
                    val _cursorIndexOfPdfPaths: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath")
                    val _cursorIndexOfAction: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "action")
                    val _cursorIndexOfState: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "state")
                    val _cursorIndexOfProgress: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "progress")
                    val _cursorIndexOfFileId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "file_id")
                    val _cursorIndexOfId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    // Presized from the row count, as in the FileTable list branches.
                    val _result: MutableList<WorkerAction> =
                        ArrayList<WorkerAction>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: WorkerAction
                        val _tmpType: String?
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType)
                        }
                        // The stored text is turned into a list by toPdfPathList. A NULL column
                        // throws IllegalStateException, which ends the whole call, discards rows
                        // already mapped and still closes the cursor through finally.
                        val _tmpPdfPaths: List<PdfPath>
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfPdfPaths)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfPdfPaths)
                        }
                        _tmpPdfPaths = _tmp?.toPdfPathList()
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<com.ralvalor.pdfeditorandriod.bean.PdfPath>', but it was NULL.")
                        // action, state and progress are read as plain ints with no null check.
                        val _tmpAction: Int
                        _tmpAction = _cursor.getInt(_cursorIndexOfAction)
                        val _tmpState: Int
                        _tmpState = _cursor.getInt(_cursorIndexOfState)
                        val _tmpProgress: Int
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress)
                        // file_id may be NULL and stays a null Long in the WorkerAction.
                        val _tmpFileId: Long?
                        if (_cursor.isNull(_cursorIndexOfFileId)) {
                            _tmpFileId = null
                        } else {
                            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId)
                        }
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        // WorkerAction is built by position in the order type, path list, action,
                        // state, progress, file id, id. Swapping two of the Int arguments would
                        // compile and store a value in the wrong field.
                        _item = WorkerAction(
                            _tmpType, _tmpPdfPaths, _tmpAction, _tmpState,
                            _tmpProgress, _tmpFileId, _tmpId
                        )
                        _result.add(_item)
                    }

                    return _result
                } finally {
                    // Only the cursor is closed here. query stays held by this instance for later
                    // calls until finalize.
                    _cursor.close()
                }
            }

            // Same WorkerAction list mapping as id 4, but the query is released in finally, so an
            // instance with this id serves a single call.
            5 -> {
                val _cursor: Cursor = DBUtil.query(repository.database, query, false, null)
                try {
                    val _cursorIndexOfType: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfPdfPaths: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath")
                    val _cursorIndexOfAction: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "action")
                    val _cursorIndexOfState: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "state")
                    val _cursorIndexOfProgress: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "progress")
                    val _cursorIndexOfFileId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "file_id")
                    val _cursorIndexOfId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    val _result: MutableList<WorkerAction> =
                        ArrayList<WorkerAction>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: WorkerAction
                        val _tmpType: String?
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType)
                        }
                        val _tmpPdfPaths: List<PdfPath>
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfPdfPaths)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfPdfPaths)
                        }
                        // A NULL pdfPath throws here just as in id 4, so a single bad row fails
                        // the whole list.
                        _tmpPdfPaths = _tmp?.toPdfPathList()
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<com.ralvalor.pdfeditorandriod.bean.PdfPath>', but it was NULL.")
                        val _tmpAction: Int
                        _tmpAction = _cursor.getInt(_cursorIndexOfAction)
                        val _tmpState: Int
                        _tmpState = _cursor.getInt(_cursorIndexOfState)
                        val _tmpProgress: Int
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress)
                        val _tmpFileId: Long?
                        if (_cursor.isNull(_cursorIndexOfFileId)) {
                            _tmpFileId = null
                        } else {
                            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId)
                        }
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        _item = WorkerAction(
                            _tmpType, _tmpPdfPaths, _tmpAction, _tmpState,
                            _tmpProgress, _tmpFileId, _tmpId
                        )
                        _result.add(_item)
                    }

                    return _result
                } finally {
                    _cursor.close()
                    // Releasing here, unlike id 4, returns the statement to Room's pool right
                    // after its single run.
                    query.release()
                }
            }

            // Single WorkerAction from the first row, or null when the query returns no row. A row
            // whose pdfPath is NULL throws rather than producing null, so null always means an
            // empty result.
            6 -> {
                var _result: WorkerAction? = null
                val _cursor: Cursor = DBUtil.query(repository.database, query, false, null)
                try {
                    val _cursorIndexOfType: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfPdfPaths: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath")
                    val _cursorIndexOfAction: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "action")
                    val _cursorIndexOfState: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "state")
                    val _cursorIndexOfProgress: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "progress")
                    val _cursorIndexOfFileId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "file_id")
                    val _cursorIndexOfId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    // Only the first row is mapped. Further rows are never read.
                    if (_cursor.moveToFirst()) {
                        val _tmpType: String?
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType)
                        }
                        val _tmpPdfPaths: List<PdfPath>
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfPdfPaths)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfPdfPaths)
                        }
                        // The same non-null rule on the path list applies to this single row.
                        _tmpPdfPaths = _tmp?.toPdfPathList()
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<com.ralvalor.pdfeditorandriod.bean.PdfPath>', but it was NULL.")
                        val _tmpAction: Int
                        _tmpAction = _cursor.getInt(_cursorIndexOfAction)
                        val _tmpState: Int
                        _tmpState = _cursor.getInt(_cursorIndexOfState)
                        val _tmpProgress: Int
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress)
                        val _tmpFileId: Long?
                        if (_cursor.isNull(_cursorIndexOfFileId)) {
                            _tmpFileId = null
                        } else {
                            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId)
                        }
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        _result = WorkerAction(
                            _tmpType, _tmpPdfPaths, _tmpAction, _tmpState,
                            _tmpProgress, _tmpFileId, _tmpId
                        )
                    } else {
                        _result = null
                    }
                    // Returned inside try, so the cursor is closed and the query released before
                    // the caller gets the value.
                    return _result
                } finally {
                    _cursor.close()
                    query.release()
                }
            }

           // List of FileTable read by fixed positions instead of column names. Nine columns are
           // expected, trash_path is not among them, and this branch never assigns trashPath on
           // its items.
           7 ->{
                val _cursor: Cursor = DBUtil.query(repository.database, query, false, null)
                // The try block's last expression, result, becomes the returned value, and the
                // finally block runs before control leaves.
                return try {
                    val result = mutableListOf<FileTable>()
                    // Columns are read by position in the query's select order
                    val _cursorIndexOfId = 0
                    val _cursorIndexOfUri = 1
                    val _cursorIndexOfPath = 2
                    val _cursorIndexOfWatchAnimation = 3
                    val _cursorIndexOfParentId = 4
                    val _cursorIndexOfTime = 5
                    val _cursorIndexOfIsFolder = 6
                    val _cursorIndexOfIsStarred = 7
                    val _cursorIndexOfIsTrash = 8

                    // An empty cursor skips the loop entirely and yields an empty list.
                    while (_cursor.moveToNext()) {
                        val _tmpPath = if (_cursor.isNull(_cursorIndexOfPath)) null
                        else _cursor.getString(_cursorIndexOfPath)
                        val _tmpUri = if (_cursor.isNull(_cursorIndexOfUri)) null
                        else {
                            val uriString = _cursor.getString(_cursorIndexOfUri)
                            Uri.parse(uriString)
                        }
                        // Each flag maps 0 to false and any other integer to true, as in the
                        // branches that look columns up by name.
                        val _tmpIsStarred = _cursor.getInt(_cursorIndexOfIsStarred) != 0
                        val _tmpIsTrash = _cursor.getInt(_cursorIndexOfIsTrash) != 0
                        val _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0
                        val _tmpWatchAnimation = _cursor.getInt(_cursorIndexOfWatchAnimation) != 0
                        // time is wrapped in a Date from epoch milliseconds with no null check, as
                        // elsewhere.
                        val _tmpTime = Date(_cursor.getLong(_cursorIndexOfTime))
                        val _tmpParentId =
                            if (_cursor.isNull(_cursorIndexOfParentId)) null else _cursor.getLong(
                                _cursorIndexOfParentId
                            )
                        val _tmpId = _cursor.getLong(_cursorIndexOfId)

                        // apply sets properties on the new FileTable. The locals carry a _tmp
                        // prefix because inside apply a local named path would take precedence
                        // over the FileTable property and the assignment would not reach the
                        // object.
                        val fileTable = FileTable().apply {
                            path = _tmpPath
                            uri = _tmpUri
                            isStarred = _tmpIsStarred
                            isTrash = _tmpIsTrash
                            isFolder = _tmpIsFolder
                            watchAnimation = _tmpWatchAnimation
                            time = _tmpTime
                            parentId = _tmpParentId
                            id = _tmpId
                        }
                        // Rows are appended in cursor order, one new FileTable each.
                        result.add(fileTable)
                    }

                    result
                } finally {
                    _cursor.close()
                    query.release()
                }
            }
            // List of FileTable found by column name, with the same ten columns and the same
            // mapping as id 3, written with expression-style reads. The list is declared before
            // try and returned after finally.
            8 ->{
                val _cursor: Cursor = DBUtil.query(repository.database, query, false, null)
                // The list is unsized and grows as rows are added.
                val result = mutableListOf<FileTable>()

                try {
                    // Positions are looked up by name, unlike id 7, so column order in the SQL
                    // does not matter but all ten names must be present.
                    val _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path")
                    val _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri")
                    val _cursorIndexOfIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "is_starred")
                    val _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trash")
                    val _cursorIndexOfTrashPath = CursorUtil.getColumnIndexOrThrow(_cursor, "trash_path")
                    val _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder")
                    val _cursorIndexOfWatchAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_an")
                    val _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time")
                    val _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id")
                    val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")

                    while (_cursor.moveToNext()) {
                        val _tmpPath = if (_cursor.isNull(_cursorIndexOfPath)) null
                        else _cursor.getString(_cursorIndexOfPath)
                        val _tmpUri = if (_cursor.isNull(_cursorIndexOfUri)) null
                        else {
                            val uriString = _cursor.getString(_cursorIndexOfUri)
                            Uri.parse(uriString)
                        }
                        val _tmpIsStarred = _cursor.getInt(_cursorIndexOfIsStarred) != 0
                        val _tmpIsTrash = _cursor.getInt(_cursorIndexOfIsTrash) != 0
                        // trash_path is read here, unlike id 7, so items from this branch carry
                        // their trashPath.
                        val _tmpTrashPath = if (_cursor.isNull(_cursorIndexOfTrashPath)) null
                        else _cursor.getString(_cursorIndexOfTrashPath)
                        val _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0
                        val _tmpWatchAnimation = _cursor.getInt(_cursorIndexOfWatchAnimation) != 0
                        val _tmpTime = Date(_cursor.getLong(_cursorIndexOfTime))
                        val _tmpParentId =
                            if (_cursor.isNull(_cursorIndexOfParentId)) null else _cursor.getLong(
                                _cursorIndexOfParentId
                            )
                        val _tmpId = _cursor.getLong(_cursorIndexOfId)

                        val fileTable = FileTable().apply {
                            path = _tmpPath
                            uri = _tmpUri
                            isStarred = _tmpIsStarred
                            isTrash = _tmpIsTrash
                            trashPath = _tmpTrashPath
                            isFolder = _tmpIsFolder
                            watchAnimation = _tmpWatchAnimation
                            time = _tmpTime
                            parentId = _tmpParentId
                            id = _tmpId
                        }
                        result.add(fileTable)
                    }
                } finally {
                    _cursor.close()
                    query.release()
                }

                // Reached only when the loop and finally block completed without throwing. An
                // empty result gives an empty list.
                return result
            }
            // Same by-name FileTable list mapping as id 8. Only the SQL bound into query differs.
            9 ->{
                val _cursor: Cursor = DBUtil.query(repository.database, query, false, null)
                // Created before the try block so it is still in scope for the return after
                // finally.
                val result = mutableListOf<FileTable>()

                try {
                    val _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path")
                    val _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri")
                    val _cursorIndexOfIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "is_starred")
                    val _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trash")
                    val _cursorIndexOfTrashPath = CursorUtil.getColumnIndexOrThrow(_cursor, "trash_path")
                    val _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder")
                    val _cursorIndexOfWatchAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_an")
                    val _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time")
                    val _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id")
                    val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")

                    while (_cursor.moveToNext()) {
                        val _tmpPath = if (_cursor.isNull(_cursorIndexOfPath)) null
                        else _cursor.getString(_cursorIndexOfPath)
                        val _tmpUri = if (_cursor.isNull(_cursorIndexOfUri)) null
                        else {
                            val uriString = _cursor.getString(_cursorIndexOfUri)
                            Uri.parse(uriString)
                        }
                        val _tmpIsStarred = _cursor.getInt(_cursorIndexOfIsStarred) != 0
                        val _tmpIsTrash = _cursor.getInt(_cursorIndexOfIsTrash) != 0
                        val _tmpTrashPath = if (_cursor.isNull(_cursorIndexOfTrashPath)) null
                        else _cursor.getString(_cursorIndexOfTrashPath)
                        val _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0
                        val _tmpWatchAnimation = _cursor.getInt(_cursorIndexOfWatchAnimation) != 0
                        val _tmpTime = Date(_cursor.getLong(_cursorIndexOfTime))
                        val _tmpParentId =
                            if (_cursor.isNull(_cursorIndexOfParentId)) null else _cursor.getLong(
                                _cursorIndexOfParentId
                            )
                        val _tmpId = _cursor.getLong(_cursorIndexOfId)

                        val fileTable = FileTable().apply {
                            path = _tmpPath
                            uri = _tmpUri
                            isStarred = _tmpIsStarred
                            isTrash = _tmpIsTrash
                            trashPath = _tmpTrashPath
                            isFolder = _tmpIsFolder
                            watchAnimation = _tmpWatchAnimation
                            time = _tmpTime
                            parentId = _tmpParentId
                            id = _tmpId
                        }
                        result.add(fileTable)
                    }
                } finally {
                    _cursor.close()
                    query.release()
                }

                return result
            }
            // Scalar result: the first column of the first row, returned as a boxed Long. An empty
            // result gives 0L, so the caller cannot tell an empty result from a stored 0.
            10 ->{
                val _cursor: Cursor = DBUtil.query(repository.database, query, false, null)
                try {
                    // Only column 0 of the first row is read, and any further rows or columns are
                    // ignored. For example, a first row holding 7 returns 7L.
                    return if (_cursor.moveToFirst()) _cursor.getLong(0) else 0L
                } finally {
                    _cursor.close()
                    query.release()
                }
            }
            // Same single-value read as id 10: first column of the first row as a Long, or 0L when
            // there is no row.
            11 ->{
                val _cursor: Cursor = DBUtil.query(repository.database, query, false, null)
                try {
                    // The finally block still closes the cursor and releases the query after this
                    // return value is computed.
                    return if (_cursor.moveToFirst()) _cursor.getLong(0) else 0L
                } finally {
                    _cursor.close()
                    query.release()
                }
            }
            // Same by-name FileTable list mapping as id 8, with the list created before the query
            // runs.
            12 ->{
                val result = mutableListOf<FileTable>()
                val _cursor: Cursor = DBUtil.query(repository.database, query, false, null)

                try {
                    val _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path")
                    val _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri")
                    val _cursorIndexOfIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "is_starred")
                    val _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trash")
                    val _cursorIndexOfTrashPath = CursorUtil.getColumnIndexOrThrow(_cursor, "trash_path")
                    val _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder")
                    val _cursorIndexOfWatchAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_an")
                    val _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time")
                    val _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id")
                    val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")

                    while (_cursor.moveToNext()) {
                        val _tmpPath = if (_cursor.isNull(_cursorIndexOfPath)) null else _cursor.getString(_cursorIndexOfPath)
                        val _tmpUri = if (_cursor.isNull(_cursorIndexOfUri)) null else {
                            val uriString = _cursor.getString(_cursorIndexOfUri)
                            Uri.parse(uriString)
                        }
                        val _tmpIsStarred = _cursor.getInt(_cursorIndexOfIsStarred) != 0
                        val _tmpIsTrash = _cursor.getInt(_cursorIndexOfIsTrash) != 0
                        val _tmpTrashPath = if (_cursor.isNull(_cursorIndexOfTrashPath)) null else _cursor.getString(_cursorIndexOfTrashPath)
                        val _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0
                        val _tmpWatchAnimation = _cursor.getInt(_cursorIndexOfWatchAnimation) != 0
                        val _tmpTime = Date(_cursor.getLong(_cursorIndexOfTime))
                        val _tmpParentId = if (_cursor.isNull(_cursorIndexOfParentId)) null else _cursor.getLong(_cursorIndexOfParentId)
                        val _tmpId = _cursor.getLong(_cursorIndexOfId)

                        val fileTable = FileTable().apply {
                            path = _tmpPath
                            uri = _tmpUri
                            isStarred = _tmpIsStarred
                            isTrash = _tmpIsTrash
                            trashPath = _tmpTrashPath
                            isFolder = _tmpIsFolder
                            watchAnimation = _tmpWatchAnimation
                            time = _tmpTime
                            parentId = _tmpParentId
                            id = _tmpId
                        }

                        result.add(fileTable)
                    }
                } finally {
                    _cursor.close()
                    query.release()
                }

                return result
            }
            // Same by-name FileTable list mapping as id 8. Only the SQL bound into query tells
            // this id apart.
            13 ->{
                val result = mutableListOf<FileTable>()
                val _cursor: Cursor = DBUtil.query(repository.database, query, false, null)

                try {
                    val _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path")
                    val _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri")
                    val _cursorIndexOfIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "is_starred")
                    val _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trash")
                    val _cursorIndexOfTrashPath = CursorUtil.getColumnIndexOrThrow(_cursor, "trash_path")
                    val _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder")
                    val _cursorIndexOfWatchAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_an")
                    val _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time")
                    val _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id")
                    val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")

                    while (_cursor.moveToNext()) {
                        val _tmpPath = if (_cursor.isNull(_cursorIndexOfPath)) null else _cursor.getString(_cursorIndexOfPath)
                        val _tmpUri = if (_cursor.isNull(_cursorIndexOfUri)) null else {
                            val uriString = _cursor.getString(_cursorIndexOfUri)
                            Uri.parse(uriString)
                        }
                        val _tmpIsStarred = _cursor.getInt(_cursorIndexOfIsStarred) != 0
                        val _tmpIsTrash = _cursor.getInt(_cursorIndexOfIsTrash) != 0
                        val _tmpTrashPath = if (_cursor.isNull(_cursorIndexOfTrashPath)) null else _cursor.getString(_cursorIndexOfTrashPath)
                        val _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0
                        val _tmpWatchAnimation = _cursor.getInt(_cursorIndexOfWatchAnimation) != 0
                        val _tmpTime = Date(_cursor.getLong(_cursorIndexOfTime))
                        val _tmpParentId = if (_cursor.isNull(_cursorIndexOfParentId)) null else _cursor.getLong(_cursorIndexOfParentId)
                        val _tmpId = _cursor.getLong(_cursorIndexOfId)

                        val fileTable = FileTable().apply {
                            path = _tmpPath
                            uri = _tmpUri
                            isStarred = _tmpIsStarred
                            isTrash = _tmpIsTrash
                            trashPath = _tmpTrashPath
                            isFolder = _tmpIsFolder
                            watchAnimation = _tmpWatchAnimation
                            time = _tmpTime
                            parentId = _tmpParentId
                            id = _tmpId
                        }

                        result.add(fileTable)
                    }
                } finally {
                    _cursor.close()
                    query.release()
                }

                return result
            }
            // Same by-name FileTable list mapping as id 8, returning an empty list when no row
            // matches.
            14 ->{
                val result = mutableListOf<FileTable>()
                val _cursor: Cursor = DBUtil.query(repository.database, query, false, null)

                try {
                    val _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path")
                    val _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri")
                    val _cursorIndexOfIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "is_starred")
                    val _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trash")
                    val _cursorIndexOfTrashPath = CursorUtil.getColumnIndexOrThrow(_cursor, "trash_path")
                    val _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder")
                    val _cursorIndexOfWatchAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_an")
                    val _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time")
                    val _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id")
                    val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")

                    while (_cursor.moveToNext()) {
                        val _tmpPath = if (_cursor.isNull(_cursorIndexOfPath)) null else _cursor.getString(_cursorIndexOfPath)
                        val _tmpUri = if (_cursor.isNull(_cursorIndexOfUri)) null else {
                            val uriString = _cursor.getString(_cursorIndexOfUri)
                            Uri.parse(uriString)
                        }
                        val _tmpIsStarred = _cursor.getInt(_cursorIndexOfIsStarred) != 0
                        val _tmpIsTrash = _cursor.getInt(_cursorIndexOfIsTrash) != 0
                        val _tmpTrashPath = if (_cursor.isNull(_cursorIndexOfTrashPath)) null else _cursor.getString(_cursorIndexOfTrashPath)
                        val _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0
                        val _tmpWatchAnimation = _cursor.getInt(_cursorIndexOfWatchAnimation) != 0
                        val _tmpTime = Date(_cursor.getLong(_cursorIndexOfTime))
                        val _tmpParentId = if (_cursor.isNull(_cursorIndexOfParentId)) null else _cursor.getLong(_cursorIndexOfParentId)
                        val _tmpId = _cursor.getLong(_cursorIndexOfId)

                        val fileTable = FileTable().apply {
                            path = _tmpPath
                            uri = _tmpUri
                            isStarred = _tmpIsStarred
                            isTrash = _tmpIsTrash
                            trashPath = _tmpTrashPath
                            isFolder = _tmpIsFolder
                            watchAnimation = _tmpWatchAnimation
                            time = _tmpTime
                            parentId = _tmpParentId
                            id = _tmpId
                        }

                        result.add(fileTable)
                    }
                } finally {
                    _cursor.close()
                    query.release()
                }

                return result
            }
            // Same by-name FileTable list mapping as id 8, with the cursor closed and the query
            // released in finally.
            15 ->{
                val result = mutableListOf<FileTable>()
                val _cursor: Cursor = DBUtil.query(repository.database, query, false, null)

                try {
                    val _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path")
                    val _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri")
                    val _cursorIndexOfIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "is_starred")
                    val _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trash")
                    val _cursorIndexOfTrashPath = CursorUtil.getColumnIndexOrThrow(_cursor, "trash_path")
                    val _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder")
                    val _cursorIndexOfWatchAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_an")
                    val _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time")
                    val _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id")
                    val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")

                    while (_cursor.moveToNext()) {
                        val _tmpPath = if (_cursor.isNull(_cursorIndexOfPath)) null else _cursor.getString(_cursorIndexOfPath)
                        val _tmpUri = if (_cursor.isNull(_cursorIndexOfUri)) null else {
                            val uriString = _cursor.getString(_cursorIndexOfUri)
                            Uri.parse(uriString)
                        }
                        val _tmpIsStarred = _cursor.getInt(_cursorIndexOfIsStarred) != 0
                        val _tmpIsTrash = _cursor.getInt(_cursorIndexOfIsTrash) != 0
                        val _tmpTrashPath = if (_cursor.isNull(_cursorIndexOfTrashPath)) null else _cursor.getString(_cursorIndexOfTrashPath)
                        val _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0
                        val _tmpWatchAnimation = _cursor.getInt(_cursorIndexOfWatchAnimation) != 0
                        val _tmpTime = Date(_cursor.getLong(_cursorIndexOfTime))
                        val _tmpParentId = if (_cursor.isNull(_cursorIndexOfParentId)) null else _cursor.getLong(_cursorIndexOfParentId)
                        val _tmpId = _cursor.getLong(_cursorIndexOfId)

                        val fileTable = FileTable().apply {
                            path = _tmpPath
                            uri = _tmpUri
                            isStarred = _tmpIsStarred
                            isTrash = _tmpIsTrash
                            trashPath = _tmpTrashPath
                            isFolder = _tmpIsFolder
                            watchAnimation = _tmpWatchAnimation
                            time = _tmpTime
                            parentId = _tmpParentId
                            id = _tmpId
                        }

                        result.add(fileTable)
                    }
                } finally {
                    _cursor.close()
                    query.release()
                }

                // The result is empty when no row matches, never null.
                return result
            }

            else -> {
                // Any queryId without its own branch ends up here. It gets the full by-name
                // FileTable list mapping, the same as id 3, and the query is released afterwards.
                val _cursor: Cursor =
                    DBUtil.query(repository.database, query, false, null)
                try {
                    val _cursorIndexOfPath: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "path")
                    val _cursorIndexOfUri: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "uri")
                    val _cursorIndexOfIsStarred: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "is_starred")
                    val _cursorIndexOfIsTrash: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "is_trash")
                    val _cursorIndexOfTrashPath: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "trash_path")
                    val _cursorIndexOfIsFolder: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder")
                    val _cursorIndexOfWatchAnimation: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "watch_an")
                    val _cursorIndexOfTime: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "time")
                    val _cursorIndexOfParentId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id")
                    val _cursorIndexOfId: Int =
                        CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    // Presized from the row count, so the list is allocated once for the whole
                    // result.
                    val _result: MutableList<FileTable> =
                        ArrayList<FileTable>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: FileTable
                        _item = FileTable()
                        val tmpPath: String?
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            tmpPath = null
                        } else {
                            tmpPath =
                                _cursor.getString(_cursorIndexOfPath)
                        }
                        _item.path = tmpPath
                        val tmp: String?
                        if (_cursor.isNull(_cursorIndexOfUri)) {
                            tmp = null
                        } else {
                            tmp = _cursor.getString(_cursorIndexOfUri)
                        }
                        val _tmpUri: Uri?
                        _tmpUri = if (tmp == null) null else Uri.parse(tmp)
                        _item.uri = _tmpUri
                        val _tmpIsStarred: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfIsStarred)
                        _tmpIsStarred = _tmp != 0
                        _item.isStarred = _tmpIsStarred
                        val _tmpIsTrash: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrash)
                        _tmpIsTrash = _tmp_1 != 0
                        _item.isTrash = _tmpIsTrash
                        val tmpTrashPath: String?
                        if (_cursor.isNull(_cursorIndexOfTrashPath)) {
                            tmpTrashPath = null
                        } else {
                            tmpTrashPath = _cursor.getString(_cursorIndexOfTrashPath)
                        }
                        _item.trashPath = tmpTrashPath
                        val _tmpIsFolder: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFolder)
                        _tmpIsFolder = _tmp_2 != 0
                        _item.isFolder = _tmpIsFolder
                        val _tmpWatchAnimation: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_cursorIndexOfWatchAnimation)
                        _tmpWatchAnimation = _tmp_3 != 0
                        _item.watchAnimation = _tmpWatchAnimation
                        val _tmpTime: Date?
                        val _tmp_4: Long
                        _tmp_4 = _cursor.getLong(_cursorIndexOfTime)
                        _tmpTime = Date(_tmp_4)
                        _item.time = _tmpTime
                        val _tmpParentId: Long?
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId)
                        }
                        _item.parentId = _tmpParentId
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        _item.id = _tmpId
                        _result.add(_item)
                    }

                    // Returned from inside try, with the cursor closed and the query released by
                    // the finally block first.
                    return _result
                } finally {
                    _cursor.close()
                    query.release()
                }
            }
        }
    }

    /**
     * The garbage collector runs this when it finalizes the object, at a time the JVM does not fix
     * and possibly never. Until then the query held for id 4 stays out of Room's pool. The lint
     * suppression covers the absent super call.
     */
    @SuppressLint("MissingSuperCall")
    @Throws(Throwable::class)
    fun finalize() {
        // The when has only one case. Every other id already released its query in call(), so
        // finalize does nothing for them.
        when (queryId) {
            // Query 4 keeps its statement across calls; it is released here
            4 -> query.release()
        }
    }
}
