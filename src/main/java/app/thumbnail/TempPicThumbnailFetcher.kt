/*
 * Renders the area of one annotation on a document page into its own bitmap. It reads the
 * annotation's rectangle and the page size, scales the page so its width equals size, and scales
 * the rectangle by the same factor. It then allocates an RGB_565 bitmap of the scaled rectangle's
 * size and has the manager render the scaled page into it with offsets taken from the rectangle.
 * cancel and cleanup only set a flag, which loadData checks between steps.
 */
package app.thumbnail

import android.graphics.Bitmap
import android.graphics.RectF
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import app.constants.ToolConstants
import app.core.InstanceHolder
import com.bumptech.glide.load.DataSource
import app.util3.LogUtils.log
import kotlin.math.absoluteValue

class TempPicThumbnailFetcher(private val model: TempPicModel, private val size: Int) : DataFetcher<Bitmap> {
    /**
     * When loadData sees this flag set, it returns without calling either callback.
     */
    var cancelled = false

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    override fun cleanup() {
        cancelled = true
    }

    override fun cancel() {
        cancelled = true
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        runCatching {
            val bound = ToolConstants.helper.getAnnotationRect(model.annotation)
            val manager = InstanceHolder.instance

            val size = manager.getPageSize(model.document, model.page)
            if (cancelled) return
            // This is the page's aspect ratio. For example, a 600x800 page gives 0.75, so a size
            // of 300 gives a scaled height of 300/0.75 = 400.
            val w = size.width / size.height
            val height = (this.size / w).toInt()

            log("${this.size} $height")
            // This factor maps page coordinates to the scaled page. For example, a width of 600
            // and a size of 300 give 0.5, so a rectangle spanning 100 to 300 becomes 50 to 150.
            val rate = this.size / size.width

            log(size.toString())

            val scaleBound = RectF(bound).apply {
                if (rate != 1f) {
                    left *= rate
                    top *= rate
                    right *= rate
                    bottom *= rate
                }
            }
            val width = (scaleBound.right - scaleBound.left).absoluteValue.toInt()
            // absoluteValue makes the height positive whichever of top and bottom is larger.
            val height2 = (scaleBound.top - scaleBound.bottom).absoluteValue.toInt()

            log("TempPic width height $width $height2")
            // Bitmap.createBitmap rejects a zero dimension, so a rectangle that shrinks below one
            // pixel fails here instead.
            if (height2 == 0 || width == 0) {
                callback.onLoadFailed(Exception("loadThumbnail $model fail."))
                return
            }
            val targetBmp = Bitmap.createBitmap(width, height2, Bitmap.Config.RGB_565)
            if (cancelled) return

            // The page is drawn at size by height with an x offset of -left and a y offset of top
            // minus height. For example, left 50, top 150 and height 400 give offsets of -50 and
            // -250.
            val result = manager.renderPageToBitmap(model.document, targetBmp, model.page, -scaleBound.left.toInt(), -height + scaleBound.top.toInt(), this.size, height)
            if (cancelled) return

            if (result) {
                callback.onDataReady(targetBmp)
                return
            }
            callback.onLoadFailed(Exception("loadThumbnail $model fail."))
        }.onFailure { callback.onLoadFailed(Exception("loadThumbnail $model fail.", it)) }
    }

}
