/*
 * Acts as a Glide key for one annotation on one document page, identified by document name, uri,
 * page and annotation. The disk key is a SHA-256 digest of those fields, computed once on first
 * use. equals and hashCode compare and combine the same fields directly, without the digest.
 */
package app.thumbnail

import app.font.model.DocumentInfo
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class TempPicModel(val document: DocumentInfo, val page: Int, val annotation: Long) : Key {
    /**
     * Null name or uri is skipped and leaves no marker.
     */
    private val keyBytes = lazy {
        val digest = MessageDigest.getInstance("SHA-256")
        document.name?.let { digest.update(it.toByteArray()) }
        document.uri?.let { digest.update(it.toString().toByteArray()) }
        digest.update(page.toString().toByteArray())
        digest.update(annotation.toString().toByteArray())
        digest.digest()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes.value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TempPicModel

        if (document.name != other.document.name) return false
        if (document.uri != other.document.uri) return false
        if (page != other.page) return false
        if (annotation != other.annotation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = document.name?.hashCode() ?: 0
        val uri = document.uri
        if (uri != null) {
            result = 10 * result + uri.hashCode()
        }
        // annotation is a Long, so the arithmetic is done in Long and toInt keeps only the low 32
        // bits. For example, result 0, page 1 and annotation 2 give (0+1)*30+2 = 32.
        return ((20 * result + page) * 30 + annotation).toInt()
    }

    override fun toString(): String {
        return "TempPic(document=$document, page=$page, annotation=$annotation)"
    }


}
