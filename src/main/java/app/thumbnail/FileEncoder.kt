/*
 * Writes data that Glide hands over into a cache file, choosing the path by the constructor's
 * type. A nonzero type treats data as an InputStream and copies it into the file through a buffer
 * borrowed from the ArrayPool. Zero treats data as a Bitmap and compresses it through a
 * pool-backed buffered stream. Either path returns true once writing and closing finish without an
 * IOException, and false after one.
 */
package app.thumbnail

import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.load.data.BufferedOutputStream
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class FileEncoder<T : Any>(private val arrayPool: ArrayPool, private val type: Int) : Encoder<T> {
    override fun encode(data: T, file: File, options: Options): Boolean {
        // Any nonzero type needs an InputStream here; a failed cast throws ClassCastException,
        // which the IOException handler below does not catch.
        if (type != 0) {
            val stream = data as InputStream
            // The pool may hand back a larger array; read uses the whole array, and finally
            // returns the array to the pool on every exit.
            val buffer = arrayPool.get(64 * 1024, ByteArray::class.java)
            var success = false
            var fos: OutputStream? = null
            try {
                fos = file.outputStream()
                var n: Int
                // read returns -1 only at end of stream, and only the n bytes actually read are
                // written.
                while (stream.read(buffer).also { n = it } != -1) {
                    fos.write(buffer, 0, n)
                }
                // Closing inside try makes a failing final flush count as a failure.
                fos.close()
                success = true
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled
                // for this tag.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                }
            } finally {
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e: IOException) {
                        // Do nothing.
                    }
                }
                arrayPool.put(buffer)
            }
            return success
        } else {
            val bitmap = data as Bitmap
            // With no format in the options, bitmaps with alpha go to PNG so transparency
            // survives, and all others go to JPEG.
            var format = options.get(BitmapEncoder.COMPRESSION_FORMAT)
            if (format == null) {
                format = if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            }
            val quality = options.get(BitmapEncoder.COMPRESSION_QUALITY)!!
            var os: OutputStream? = null
            var result = false
            try {
                os = file.outputStream()
                // Glide's BufferedOutputStream flushes and closes the file stream when it is
                // closed.
                os = BufferedOutputStream(os, arrayPool)
                bitmap.compress(format, quality, os)
                os.close()
                result = true
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (os != null) {
                    try {
                        os.close()
                    } catch (e: IOException) {
                        // Do nothing.
                    }
                }
            }
            return result
        }

    }
}
