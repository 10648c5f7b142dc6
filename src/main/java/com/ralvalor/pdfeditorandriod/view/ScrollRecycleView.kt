/*
 * Pauses page loading in a RecyclerView while it scrolls fast, and resumes it once scrolling slows
 * or stops. Both callbacks reach the page adapter through listener. listener must be an
 * OrganizeScrollListener or null, because otherwise the cast throws.
 */
package com.ralvalor.pdfeditorandriod.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.ellipsize.PageScrollListener
import app.dormeno.OrganizeScrollListener
import app.pdf.load.BackgroundThread
import kotlin.math.abs

class ScrollRecycleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    var listener: PageScrollListener? = null
    /**
     * Vertical distance in pixels, per onScrolled call, at or above which a scroll counts as fast.
     */
    private val scrollThreshold = 200

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when (state) {
            SCROLL_STATE_IDLE -> {
                // 停止滚动后恢复加载并刷新全部页面
                (listener as OrganizeScrollListener?)?.let {
                    val pageAdapter = it.host.adapter
                    pageAdapter.loadEnabled = true
                    // Refreshes every item so that pages skipped while loading was off are bound
                    // again.
                    pageAdapter.notifyItemRangeChanged(0, it.recyclerView.adapter!!.itemCount)
                }
            }
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        if (abs(dy) < scrollThreshold) {
            (listener as OrganizeScrollListener?)?.let {
                it.host.adapter.loadEnabled = true
            }
        } else {
            // 快速滑动时暂停加载
            (listener as OrganizeScrollListener?)?.let {
                it.host.adapter.loadEnabled = false
                BackgroundThread.removeAll()
            }
        }
        super.onScrolled(dx, dy)
    }
}
