package com.ralvalor.pdfeditorandriod.db.table

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * file_id is unique, so a file has at most one PdfInfo row. It must match an existing fileTable
 * id; deleting that file deletes this row, and changing its id updates file_id.
 */
@Parcelize
@Entity(
    tableName = "pdfInfo",
    indices = [Index(value = ["file_id"], unique = true)],
    foreignKeys = [ForeignKey(entity = FileTable::class, parentColumns = ["id"], childColumns = ["file_id"], onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE)],
)
data class PdfInfo(
    val pdfVersion: String? = null,
    val pdfNubPages: Int? = null,
    val pdfPageSizeW: Float? = null,
    val pdfPageSizeH: Float? = null,
    val pdfAuthor: String? = null,
    @ColumnInfo(name = "file_id") val fileId: Long,
    var history: Int = 0,
    var historyPart: Int = 0,
    var historyX: Float? = null,
    var historyY: Float? = null,
    var historyZoom: Float = 1f,
    var historyWith: Int = 0,
    var historyHeight: Int = 0,
    var time: Date = Date(),
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
) : Parcelable
