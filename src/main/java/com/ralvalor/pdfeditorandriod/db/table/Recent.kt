/*
 * Records, in the Room table recent, when a FileTable row was first added and last touched as a
 * recent item.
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
 * The unique file_id keeps one entry per file, and deleting that file deletes its entry.
 */
@Parcelize
@Entity(
    tableName = "recent",
    indices = [Index(value = ["file_id"], unique = true)],
    foreignKeys = [
        ForeignKey(
            entity = FileTable::class, parentColumns = ["id"], childColumns = ["file_id"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * Only updateDate is var, so createDate keeps the value set when the row was built.
 */
data class Recent(
    @ColumnInfo(name = "file_id") val fileId: Long? = null,
    var updateDate: Date = Date(),
    val createDate: Date = Date(),
    @PrimaryKey(autoGenerate = true) val id: Long = 0
) : Parcelable
