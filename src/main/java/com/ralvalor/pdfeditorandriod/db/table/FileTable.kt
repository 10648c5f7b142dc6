package com.ralvalor.pdfeditorandriod.db.table

import android.net.Uri
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.ralvalor.pdfeditorandriod.utils.file.FileType
import com.ralvalor.pdfeditorandriod.utils.file.UnSupportFile
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Each uri and each path may belong to one row only; inserting a duplicate breaks the unique
 * index. Nulls never clash, as SQLite lets many rows share null. Leaving id at 0 lets Room assign
 * it.
 */
@Parcelize
@Entity(tableName = "fileTable", indices = [Index(value = ["uri"], unique = true), Index(value = ["path"], unique = true)])
data class FileTable(
    var path: String? = null,
    var uri: Uri? = null,
    var isStarred: Boolean = false,
    var isTrash: Boolean = false,
    var trashPath: String? = null,
    var isFolder: Boolean = false,     //Có phải là thư mục hay ko
    var watchAnimation: Boolean = false,
    var time: Date = Date(),           //Date tạo thư mục hoặc Date tạo file
    var parentId: Long? = null,
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var icon: Int? = null,             //Icon của từng file
    var name: String? = null,          //Tên của mỗi file
    var size: Long? = null,            //size của từng file
    var type: FileType = UnSupportFile(),
    var select: Boolean = false,
    var pdfDocument: Long = 0,
    val password: String? = null,
    var workerAction: WorkerAction? = null
) : Parcelable
