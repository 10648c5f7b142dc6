/*
 * Holds one row of PDF properties and saved view values per file in the Room table pdfInfo, linked
 * to a FileTable row through file_id. The class is Parcelable, so one object can be passed between
 * Android components.
 */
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
 * The unique index on file_id allows at most one row per file, and the cascade foreign key deletes
 * this row along with its FileTable row.
 */
@Parcelize
@Entity(
    tableName = "pdfInfo",
    indices = [Index(value = ["file_id"], unique = true)],
    foreignKeys = [ForeignKey(entity = FileTable::class, parentColumns = ["id"], childColumns = ["file_id"], onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE)],
)
/**
 * fileId has no default, so it must always be given; only the history fields and time can change
 * after construction.
 */
data class PdfInfo(
    @JvmField val pdfVersion: String? = null,
    @JvmField val pdfNumPages: Int? = null,
    @JvmField val pdfPageSizeW: Float? = null,
    @JvmField val pdfPageSizeH: Float? = null,
    @JvmField val pdfAuthor: String? = null,
    @ColumnInfo(name = "file_id") @JvmField val fileId: Long,
    @JvmField var history: Int = 0,
    @JvmField var historyPart: Int = 0,
    @JvmField var historyX: Float? = null,
    @JvmField var historyY: Float? = null,
    @JvmField var historyZoom: Float = 1f,
    @JvmField var historyWidth: Int = 0,
    @JvmField var historyHeight: Int = 0,
    @JvmField var time: Date = Date(),
    @PrimaryKey(autoGenerate = true) @JvmField var id: Long = 0,
) : Parcelable
