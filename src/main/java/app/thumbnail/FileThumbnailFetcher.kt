/*
 * Produces a Bitmap for a FileImageModel by asking the file's type for a thumbnail at the
 * requested size. It reports a null result or any thrown error to Glide as a failure. Both cancel
 * and cleanup tell the type to stop loading, and cleanup passes true.
 */
package app.thumbnail

import android.graphics.Bitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.DataSource

class FileThumbnailFetcher(private val model: FileImageModel, private val width: Int, private val height: Int) : DataFetcher<Bitmap> {
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        runCatching {
            // The thumbnail loads synchronously on Glide's thread, and runCatching routes anything
            // thrown to onLoadFailed.
            val b = model.file.type.loadThumbnail(model.file, width, height)
            if (b != null) {
                callback.onDataReady(b)
            } else {
                callback.onLoadFailed(Exception("loadThumbnail $model fail."))
            }
        }.onFailure { e ->
            callback.onLoadFailed(Exception("loadThumbnail $model fail.", e))
        }
    }

    override fun cleanup() {
        model.file.type.stopLoadThumbnail(true)
    }

    override fun cancel() {
        model.file.type.stopLoadThumbnail()
    }

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

}
