/*
 * Describes a job tied to one file in the Room table workerAction, holding its PdfPath list and
 * integer action, state and progress codes.
 */
package com.ralvalor.pdfeditorandriod.db.table

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.ralvalor.pdfeditorandriod.bean.PdfPath
import kotlinx.parcelize.Parcelize

/**
 * At most one job row exists per file, and it is removed with that file.
 */
@Parcelize
@Entity(
    tableName = "workerAction",
    indices = [Index(value = ["file_id"], unique = true)],
    foreignKeys = [
        ForeignKey(
            entity = FileTable::class, parentColumns = ["id"], childColumns = ["file_id"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE
        )
    ],
)
/**
 * id has no default, so callers pass 0 to let Room assign a key, and the pdfPath list needs a Room
 * type converter to be stored.
 */
data class WorkerAction(
    var type: String?,
    var pdfPath: MutableList<PdfPath>,
    var action: Int,
    var state: Int,
    var progress: Int,
    @ColumnInfo(name = "file_id") var fileId: Long?,
    @PrimaryKey(autoGenerate = true) val id: Long
) : Parcelable
