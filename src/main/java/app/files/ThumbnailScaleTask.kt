/*
 * Fits an already cached thumbnail to the view size and page rotation on the calling thread, then
 * posts the result to the view's UI thread through DispatchRunnable.
 */
package app.files

import android.graphics.Bitmap
import android.widget.ImageView

import com.ralvalor.pdfeditorandriod.adapter.DormeNoAdapter

import app.callbacks.DispatchRunnable
import app.pdf.model.FileGroup

class ThumbnailScaleTask(private var adapter: DormeNoAdapter, private var bitmap: Bitmap, private var pages: FileGroup, private var width: Int, private var height: Int, private var imageView: ImageView) : Runnable {
    override fun run() {
        val scaledBitmap = DormeNoAdapter.fitBitmap(bitmap, pages.degree, width, height)
        val runnable = DispatchRunnable(18, imageView, scaledBitmap)
        imageView.post(runnable)
    }

}
