// Stand-in for BRV's com.drake.brv.DefaultDecoration (liangjingkanji/BRV, not served): the members that the app calls.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A divider of one width and colour between a vertical list's rows; start/endVisible add it before the first and after the last. */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var startVisible = false
    var endVisible = false
    private var size = 1
    private val paint = Paint().apply { color = 0 }

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * context.resources.displayMetrics.density).toInt() else width
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, if (position == 0 && startVisible) size else 0, 0, if (position < last || endVisible) size else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            canvas.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
        }
    }
}
