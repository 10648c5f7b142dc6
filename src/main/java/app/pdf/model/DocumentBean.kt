/*
 * Mutable holder for a listed document. equals and hashCode cover all five fields, and a null
 * compares equal to null, so two beans with nothing set are equal.
 */
package app.pdf.model

import android.net.Uri
import java.util.Date

class DocumentBean {
    @kotlin.jvm.JvmField
    var uri: Uri? = null
    @kotlin.jvm.JvmField
    var name: String? = null
    @kotlin.jvm.JvmField
    var size: Long? = null
    @kotlin.jvm.JvmField
    var time: Date? = null
    @kotlin.jvm.JvmField
    var supported: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is DocumentBean)) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        if (this.time != other.time) {
            return false
        }
        if (this.size != other.size) {
            return false
        }
        if (this.uri != other.uri) {
            return false
        }
        return this.supported == other.supported
    }

    /**
     * 1231 and 1237 are the values Boolean.hashCode uses. With every field null and supported
     * false, each step stays 0 and the result is 1237.
     */
    override fun hashCode(): Int {
        // A missing time contributes 0, like the other nullable fields.
        return ((((((((this.name?.hashCode() ?: 0) * 31) + (this.time?.hashCode() ?: 0)) * 31) + (this.size?.hashCode() ?: 0)) * 31) + (this.uri?.hashCode() ?: 0)) * 31) + (if (this.supported) 1231 else 1237)
    }

    override fun toString(): String {
        return "DocumentBean(name=" + this.name + ", time=" + this.time + ", size=" + this.size + ", uri=" + this.uri + ", isSupport=" + this.supported + ")"
    }
}
