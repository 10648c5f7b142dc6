/*
 * Pairs an image with a checked flag and extra data, with hand-written equals and hashCode over
 * the same four values.
 */
package app.pdf.model

import android.content.res.ColorStateList

class CheckableImage(@kotlin.jvm.JvmField val image: Int, checked: Boolean = false, @kotlin.jvm.JvmField val otherData: Any?) {
    // Never assigned, always null.
    @kotlin.jvm.JvmField
    val srcTint: ColorStateList? = null

    @kotlin.jvm.JvmField
    var checked: Boolean = checked

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CheckableImage) {
            return false
        }
        // checked is mutable and part of equality, so toggling it while the object is a hash-set
        // element or map key changes its hash.
        return this.image == other.image && this.srcTint == other.srcTint && this.checked == other.checked && this.otherData == other.otherData
    }

    override fun hashCode(): Int {
        var iHashCode = this.image * 31
        var iHashCode2 = 0

        // With image 2, no tint, checked true and no otherData: 2*31=62, 62*31=1922, +1231=3153,
        // 3153*31=97743, plus 0 gives 97743.
        iHashCode = (((iHashCode + (this.srcTint?.hashCode() ?: 0)) * 31) + (if (this.checked) 1231 else 1237)) * 31
        val obj = this.otherData
        if (obj != null) {
            iHashCode2 = obj.hashCode()
        }
        return iHashCode + iHashCode2
    }

    override fun toString(): String {
        return "CheckableImage(image=" + this.image + ", srcTint=" + this.srcTint + ", isSelect=" + this.checked + ", otherData=" + this.otherData + ")"
    }
}
