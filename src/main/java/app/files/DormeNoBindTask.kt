/*
 * Binds one page thumbnail in two steps run by the same class. The first step asks the shared
 * document manager for the page size, and only if both dimensions are nonzero does it post a
 * second instance to the image view's UI thread. That second instance updates the selection state
 * and border, and tags the view with the page id. It then scales a thumbnail already in the
 * adapter's cache or, on a cache miss, queues a render on BackgroundThread.
 */
package app.files

import com.noober.background.drawable.DrawableCreator
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.DormeNoAdapter
import com.ralvalor.pdfeditorandriod.databinding.ItemDormeNoBinding

import app.core.InstanceHolder
import app.core.PdfDocumentManager
import app.pdf.load.BackgroundThread
import app.pdf.model.FileGroup
import app.util3.ScreenUtils
import app.util3.getColor3

class DormeNoBindTask(adapter: DormeNoAdapter, pages: FileGroup, binding: ItemDormeNoBinding) : Runnable {
    private var adapter: DormeNoAdapter? = adapter
    private var pages: FileGroup? = pages
    private var binding: ItemDormeNoBinding? = binding
    /**
     * 0 when built with the primary constructor (measure step), 1 when built with the secondary
     * one (bind step).
     */
    private var mode: Int = 0
    override fun run() {
        when (mode) {
            0 -> {
                PdfDocumentManager.NONE
                val manager = InstanceHolder.instance
                val size = manager.getPageSizeUnparsed(adapter!!.pageCallback, pages!!.pageIndex)// 获取页面大小
                // A page reporting zero width or height gets no bind step, so its view keeps
                // whatever it showed before.
                if (size.height != 0f && size.width != 0f) {
                    val task = DormeNoBindTask(binding!!, pages!!, adapter!!)
                    binding!!.imageView.post(task)
                }
            }
            else -> {
                binding!!.selectView.isSelected = pages!!.selected
                if (pages!!.selected) {
                    binding!!.imageContainer.background = DrawableCreator.Builder().setStrokeWidth(ScreenUtils.dpToPx(1f))
                        .setStrokeColor(getColor3(R.color.line_color_1577e9))
                        .build()
                } else binding!!.imageContainer.background = null
                val imageKey = pages!!.id.toString()
                val imageView = binding!!.imageView
                // Later background tasks compare the view's tag with this key before touching the
                // view, so a recycled view bound to another page is left alone.
                imageView.tag = imageKey
                // These are the view's current laid-out size; before layout they are 0, and
                // ThumbnailLoadTask then does nothing.
                val renderWidth = imageView.width
                val renderHeight = imageView.height
                val pageIndex = pages!!.pageIndex

                val viewCached = (adapter!!.thumbnailCache.target as touch.LruMap)[imageKey]

                if (viewCached != null) {
                    if (imageView.tag.toString() == imageKey) {
                        BackgroundThread.post(ThumbnailScaleTask(adapter!!, viewCached, pages!!, renderWidth, renderHeight, imageView))
                    } else imageView.setImageResource(R.color.white)
                } else {
                    BackgroundThread.post(ThumbnailLoadTask(renderWidth, renderHeight, adapter!!, pageIndex, imageView, imageKey, pages!!))
                }
            }
        }
    }


    /**
     * Same parameters in reverse order; this signature selects the bind step.
     */
    constructor(binding: ItemDormeNoBinding, pages: FileGroup, adapter: DormeNoAdapter) : this(adapter, pages, binding) {
        mode = 1
    }
}
