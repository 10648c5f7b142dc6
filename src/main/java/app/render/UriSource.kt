package app.render

import android.content.ContentResolver
import android.net.Uri
import com.artifex.mupdf.fitz.SeekableInputStream
import java.io.InputStream

/** A document behind a content uri, read by the PDF renderer as a SeekableInputStream of [size] bytes. */
class UriSource(private val resolver: ContentResolver, private val uri: Uri, val size: Long) : SeekableInputStream {
    private var input: InputStream? = null

    override fun read(buf: ByteArray): Int {
        val stream = input ?: (resolver.openInputStream(uri) ?: return -1).also { input = it }
        return stream.read(buf)
    }
}
