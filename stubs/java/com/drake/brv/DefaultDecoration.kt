// Stand-in for BRV's com.drake.brv.DefaultDecoration (liangjingkanji/BRV, not served): the members that the app calls.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of one width and colour between a vertical list's rows; start/endVisible add it before the first and after the
 * last, includeVisible at both sides. With onEnabled set, only the rows it accepts (e.g. view types in typePool) get it.
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var startVisible = false
    var endVisible = false
    var includeVisible = false
    var typePool: MutableList<Int>? = null
    var onEnabled: ((RecyclerView.ViewHolder) -> Boolean)? = null
    private var size = 1
    private val paint = Paint().apply { color = 0 }

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * context.resources.displayMetrics.density).toInt() else width
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (onEnabled?.invoke(parent.getChildViewHolder(view)) == false) return
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val side = if (includeVisible) size else 0
        outRect.set(side, if (position == 0 && startVisible) size else 0, side, if (position < last || endVisible) size else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (onEnabled?.invoke(parent.getChildViewHolder(child)) == false) continue
            canvas.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
        }
    }
}
