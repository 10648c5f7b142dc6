/*
 * A RecyclerView that acts as a ScrollController: it reports whether it can scroll and how far it
 * has scrolled, and lets a caller lock touch scrolling.
 */
package com.velnolix.basekt.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ScrollController

class DialogRecyclerView @JvmOverloads constructor(context: Context, attr: AttributeSet?, def: Int = 0) :
    RecyclerView(context, attr, def), ScrollController {
    init {
        tag = "ScrollController"
    }

    @JvmField
    var scrollLocked: Boolean = false
    override fun canScroll(): Boolean {
        return canScrollVertically(1) || canScrollVertically(-1)
    }

    override fun setScrollLocked(locked: Boolean) {
        scrollLocked = locked
    }

    /**
     * The offset is estimated from the first visible item, assuming every row has that item's
     * height. With first position 3, height 100 and decorated bottom 40, it returns 400 - 40 =
     * 360. Any failure, such as having no child at index 0, yields 0.
     */
    override fun getScrollDistance(): Int {
        return runCatching {
            val layoutManager = layoutManager as LinearLayoutManager? ?: return@runCatching 0
            val firstViewHolder = getChildAt(0)
            val firstViewPosition = layoutManager.findFirstVisibleItemPosition()
            val itemHeight = firstViewHolder.height
            val firstViewCalHeight = layoutManager.getDecoratedBottom(firstViewHolder)
            (firstViewPosition + 1) * itemHeight - firstViewCalHeight
        }.getOrDefault(0)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return if (scrollLocked) { // 滚动被锁定，返回 false 忽略该次事件
            false
        } else super.onTouchEvent(e)
    }
}
