/*
 * Acts as a Glide cache key for one FileTable thumbnail. Its identity is a SHA-256 digest of the
 * path, uri, workerAction, time and the optional width and height, computed once on first use.
 * equals compares those digests, and updateDiskCacheKey feeds the same digest to Glide. hashCode
 * combines the same fields arithmetically.
 */
package app.thumbnail

import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class FileImageModel(val file: FileTable) : Key {
    /**
     * Set width and height before keyBytes is first read, because the digest does not change after
     * that, while hashCode still reads them live.
     */
    var width: Int? = null

    var height: Int? = null

    /**
     * Null fields are skipped and leave no marker, and the fields are fed in a fixed order.
     */
    private val keyBytes = lazy {
        val digest = MessageDigest.getInstance("SHA-256")
        file.path?.let { digest.update(it.toByteArray()) }
        file.uri?.let { digest.update(it.toString().toByteArray()) }
        file.workerAction?.let { digest.update(it.toString().toByteArray()) }
        digest.update(file.time.toString().toByteArray())
        width?.let { digest.update(it.toString().toByteArray()) }
        height?.let { digest.update(it.toString().toByteArray()) }
        digest.digest()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes.value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return keyBytes.value.contentEquals((other as FileImageModel).keyBytes.value)
    }

    /**
     * Each step multiplies the running value before adding the next non-null field. For example, a
     * path hash of 5 and a uri hash of 2 give 5*10+2 = 52 before time is added.
     */
    override fun hashCode(): Int {
        var result = 0
        if (file.path != null) {
            result = file.path!!.hashCode()
        }
        if (file.uri != null) {
            result = result * 10 + file.uri!!.hashCode()
        }
        if (file.workerAction != null) {
            result = result * 20 + file.workerAction.hashCode()
        }
        result = result * 30 + file.time.hashCode()

        if (width != null) {
            result = result * 40 + width.hashCode()
        }

        if (height != null) {
            result = result * 50 + height.hashCode()
        }
        return result
    }

    override fun toString(): String {
        return "FileImageModel(file=$file)"
    }
}
