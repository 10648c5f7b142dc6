/*
 * Sort option whose fields Gson reads and writes under the given names. title and index are fixed,
 * while upDown starts false and is the only mutable field.
 */
package app.pdf.model

import com.google.gson.annotations.SerializedName

class PopUpSortBean(@field:SerializedName("title")

                    private val title: String,

                    @field:SerializedName("index")

                    private val index: Int) {

    @field:SerializedName("upDown")
    private var upDown: Boolean = false

    fun getIndex(): Int {
        return this.index
    }

    fun getTitle(): String {
        return this.title
    }

    fun isUpDown(): Boolean {
        return this.upDown
    }

    fun setUpDown(upDown: Boolean) {
        this.upDown = upDown
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is PopUpSortBean)) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.index != other.index) {
            return false
        }
        return this.upDown == other.upDown
    }

    /**
     * upDown is part of equality. For example, title "A" (hash 65), index 2 and upDown true give
     * (65*31+2)*31+1231 = 63758.
     */
    override fun hashCode(): Int {
        return (((this.title.hashCode() * 31) + this.index) * 31) + (if (this.upDown) 1231 else 1237)
    }

    override fun toString(): String {
        return "PopUpSortBean(title=" + this.title + ", index=" + this.index + ", upDown=" + this.upDown + ")"
    }
}
