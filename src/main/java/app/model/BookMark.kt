/*
 * Holds one bookmark of a file, with page, title, parent and sort order. It exposes state as its
 * Checkable2 status.
 */
package app.model

import java.util.Date
import selection.Checkable2

data class BookMark(
    @JvmField var page: Int,
    @JvmField var title: String,
    @JvmField var parentId: Long?,
    @JvmField var sort: Long,
    @JvmField val fileId: Long?,
    @JvmField var updateDate: Date,
    @JvmField val createDate: Date,
    @JvmField val id: Long
) : Checkable2 {
    var state: Int = 0
    var dirty: Boolean = false

    override fun getStatus(): Int {
        return state
    }
}
