package app.model

import java.util.Date
import selection.Checkable2

data class BookMark(
    var page: Int,
    var title: String,
    var parentId: Long?,
    var sort: Long,
    val fileId: Long?,
    var updateDate: Date,
    val createDate: Date,
    val id: Long
) : Checkable2 {
    /**
     * Outside the constructor, so state and dirty don't affect equality, hashing or copy.
     */
    var state: Int = 0
    var dirty: Boolean = false

    override fun getStatus(): Int {
        return state
    }
}
