/*
 * Stores one chat message as a Room row linked to a FileTable row through file_id, and passes it
 * between components as a Parcelable. Because of the CASCADE foreign key, deleting a file row
 * deletes its messages and changing that row's id updates their file_id. Only the constructor
 * fields travel through the parcel and take part in equals and hashCode; attachments, starred and
 * hidden do not.
 */
package com.ralvalor.pdfeditorandriod.db.table

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean

import com.google.gson.Gson

@Entity(
    tableName = "ChatMessage",
    foreignKeys = [
        ForeignKey(
            entity = FileTable::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("file_id"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
class ChatMessage(
    var content: String = "",
    var endContent: String = "",
    val role: String = "user",
    var actionState: Boolean? = null,
    var actionBean: ActionBean? = null,
    @ColumnInfo(name = "file_id")
    var fileId: Long? = null,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
) : Parcelable {

    // Not stored by Room, not parceled and not compared, so it starts empty on every copy read
    // back from the database or a parcel.
    @Ignore
    val attachments: ArrayList<Any> = ArrayList()

    // Stored as a column by Room but not written to the parcel, so a parceled copy has false here,
    // as it does for hidden.
    var starred = false

    var hidden = false


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(content)
        dest.writeString(endContent)
        dest.writeString(role)
        // Each nullable field is preceded by a 0/1 presence flag; actionState true writes 1 then
        // 1, false writes 1 then 0, and null writes only 0.
        if (actionState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (actionState == true) 1 else 0)
        }
        if (actionBean == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // ActionBean is written as a Gson JSON string and parsed back with Gson in CREATOR.
            dest.writeString(Gson().toJson(actionBean))
        }
        if (fileId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(fileId!!)
        }
        dest.writeLong(id)
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + endContent.hashCode()
        result = 31 * result + role.hashCode()
        result = 31 * result + (actionState?.hashCode() ?: 0)
        result = 31 * result + (actionBean?.hashCode() ?: 0)
        result = 31 * result + (fileId?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatMessage(content=$content, endContent=$endContent, role=$role, actionState=$actionState, actionBean=$actionBean, fileId=$fileId, id=$id)"
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatMessage> {
            // Kotlin evaluates the arguments left to right, so the reads follow writeToParcel's
            // order and each presence flag is read before the value it guards.
            override fun createFromParcel(parcel: Parcel) = ChatMessage(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() == 1,
                if (parcel.readInt() == 0) null else Gson().fromJson(parcel.readString(), ActionBean::class.java),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<ChatMessage>(size)
        }
    }

    // Includes id, so two messages with equal text but different generated ids are unequal;
    // hashCode uses the same seven fields.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessage) return false

        if (content != other.content) return false
        if (endContent != other.endContent) return false
        if (role != other.role) return false
        if (actionState != other.actionState) return false
        if (actionBean != other.actionBean) return false
        if (fileId != other.fileId) return false
        if (id != other.id) return false

        return true
    }
}
