/*
 * Renders one page thumbnail off the UI thread. It gets a bitmap from Glide's pool sized to the
 * page, renders the page into it and stores it in the adapter's cache under the item key if none
 * is there yet. It then checks that the image view is still tagged with that key. If it is, a copy
 * fitted to the view size and page rotation is posted to the view; if not, a different runnable is
 * posted.
 */
package app.files

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.DormeNoAdapter

import app.core.InstanceHolder
import app.core.PdfDocumentManager
import app.pdf.model.FileGroup

import kotlin.jvm.internal.Ref

import androidx.constraintlayout.helper.widget.a_2

import app.callbacks.DispatchRunnable

class ThumbnailLoadTask(private var width: Int, private var height: Int, private var adapter: DormeNoAdapter, private var position: Int, private var imageView: ImageView, private var key: String, private var pages: FileGroup) : Runnable {
    override fun run() {
        // A view that has not been laid out yet has zero size, and no render is attempted.
        if (width > 0 && height > 0) {
            PdfDocumentManager.NONE
            val manager = InstanceHolder.instance
            val size = manager.getPageSize(adapter.pageCallback, position)
            if (!(size.width <= 0f) && !(size.height <= 0f)) {
                // The holder lets the bitmap be swapped for its fitted version and handed as one
                // object to DispatchRunnable.
                val pageBitmap = Ref.ObjectRef<Bitmap>()
                val recyclerView = adapter.recyclerView
                    ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")
                val context = recyclerView.context
                // RGB_565 has no alpha channel; the float page size is truncated to whole pixels.
                val bitmap = Glide.get(context).bitmapPool.get(size.width.toInt(), size.height.toInt(), Bitmap.Config.RGB_565)
                pageBitmap.element = bitmap
                manager.renderPageToBitmap(adapter.pageCallback, bitmap, position, 0, 0, bitmap.width, pageBitmap.element.height)
                val pagePointers = adapter.pageCallback!!.entries
                // The lookup locks the same entries object that other users of the page list can
                // lock, so the read of this position is consistent.
                val pageTag = synchronized(pagePointers) {
                    (adapter.pageCallback!!.entries[position] as app.font.model.DocumentState).pageObject.toString()
                }
                imageView.setTag(R.id.tag_bitmap, pageTag)
                val cache = adapter.thumbnailCache
                val rendered = pageBitmap.element
                // An entry that another task cached first is kept, and this render is not stored.
                if ((cache.target as touch.LruMap)[key] == null) {
                    (cache.target as touch.LruMap).put(key, rendered)
                }
                if (imageView.tag.toString() == key) {
                    // The cache keeps the unfitted render; only the view receives the version
                    // adjusted for the page's rotation degree.
                    pageBitmap.element = DormeNoAdapter.fitBitmap(pageBitmap.element, pages.degree, width, height)
                    imageView.post(DispatchRunnable(17, imageView, pageBitmap))
                } else {
                    imageView.post(a_2(15, imageView))
                }
            }
        }
    }

}
