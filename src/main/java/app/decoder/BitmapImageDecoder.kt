package app.decoder

import app.provider.ProviderFactory
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.util.Log
import n.l_2
import n.n_2
import p.j0_2
import java.io.IOException

/**
 * type selects the source: 0 takes m.d_2 with a q.a_2 pool, 1 takes a Bitmap, any other value
 * takes an ImageDecoder.Source.
 */
class BitmapImageDecoder : n_2<Any, Bitmap> {
    val type: Int
    val payload: Any

    constructor(type: Int) {
        this.type = type
        // Type 2 holds a q.b_2 directly; other types hold a Lazy that builds one through
        // ProviderFactory(16) on first access.
        this.payload = if (type == 2) q.b_2() else lazy(ProviderFactory(16))
    }

    constructor(pool: q.a_2) {
        this.type = 0
        this.payload = pool
    }

    /**
     * Always true; a source of the wrong kind fails the cast with ClassCastException instead of
     * returning false.
     */
    override fun a(source: Any, options: l_2): Boolean {
        when (this.type) {
            0 -> {
                source as m.d_2
                return true
            }
            1 -> {
                source as Bitmap
                return true
            }
        }
        source as ImageDecoder.Source
        return true
    }

    @Throws(IOException::class)
    override fun b(source: Any, width: Int, height: Int, options: l_2): j0_2<Bitmap>? {
        when (this.type) {
            0 -> {
                val frameSource = source as m.d_2
                return w.c.c(frameSource.b(), this.payload as q.a_2)
            }
            1 -> {
                val bitmap = source as Bitmap
                return w.c(bitmap, (this.payload as Lazy<*>).value as q.b_2)
            }
            else -> {
                val imageSource = source as ImageDecoder.Source
                return decodeSource(imageSource, width, height, options)
            }
        }
    }

    @Throws(IOException::class)
    fun decodeSource(source: ImageDecoder.Source, width: Int, height: Int, options: l_2): w.c {
        val decodeBitmap = ImageDecoder.decodeBitmap(source, v.c(width, height, options))
        // Level 2 is Log.VERBOSE, so the message is only built when verbose logging is on for TAG;
        // the decoded size may differ from the request.
        if (Log.isLoggable(TAG, 2)) {
            Log.v(TAG, "Decoded [" + decodeBitmap.width + "x" + decodeBitmap.height + "] for [" + width + "x" + height + "]")
        }
        return w.c(decodeBitmap, this.payload as q.b_2)
    }

    companion object {
        private val TAG: String = "BitmapImageDecoder"
    }
}
