/*
 * Reserves a gap to the right of and below each item in getItemOffsets. onDraw paints coloured
 * bars into those same gaps, so the two must stay in step. Which edges an item touches comes from
 * RecyclerEdgeUtils and follows the reverse layout of linear and staggered managers.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util3.RecyclerEdgeUtils

/**
 * A divider between the items of a list or grid: [setSpacing] wide, drawn in [color] (nothing is
 * drawn while it is 0, transparent). No divider follows the last line unless [lastLineVisible].
 */
class SpacingDecoration(var context: Context? = null) : RecyclerView.ItemDecoration() {
    var color = 0
    var lastLineVisible = false
    var marginStart = 0
    var marginEnd = 0
    /**
     * Always in pixels; the default is 1.
     */
    private var width = 1

    /** The divider width, in dp when [dp] is true, else in pixels. */
    fun setSpacing(width: Int, dp: Boolean = false) {
        // Without a context the value is stored as pixels even when dp is true. With a context and
        // a density of 2.625, setSpacing(8, true) stores 21.
        val metrics = (context ?: return run { this.width = width }).resources.displayMetrics
        this.width = if (dp) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), metrics).toInt() else width
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Any other layout manager counts as not reversed.
        val reverse = (manager as? LinearLayoutManager)?.reverseLayout ?: (manager as? StaggeredGridLayoutManager)?.reverseLayout ?: false
        val edges = RecyclerEdgeUtils.getItemEdges(position, manager, reverse)
        if (manager.canScrollHorizontally()) {
            // In horizontal lists, lastLineVisible keeps the right gap after the end column. Items
            // on the bottom edge get no bottom gap.
            outRect.set(0, 0, if (!edges.isEnd || lastLineVisible) width else 0, if (!edges.isBottom) width else 0)
        } else {
            // In a vertical list the last row touches the bottom, so it gets no bottom gap unless
            // lastLineVisible is set.
            outRect.set(0, 0, if (!edges.isEnd) width else 0, if (!edges.isBottom || lastLineVisible) width else 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A colour of 0 only skips painting; the gaps are still reserved.
        if (color == 0) return
        val paint = Paint().also { it.color = color }
        val offsets = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Offsets are recomputed for each child, so the bars match exactly the space that was
            // reserved.
            getItemOffsets(offsets, child, parent, state)
            val left = child.left + marginStart
            val right = child.right - marginEnd
            // The bottom bar is inset by marginStart and marginEnd; the right bar below is not.
            if (offsets.bottom > 0) canvas.drawRect(left.toFloat(), child.bottom.toFloat(), right.toFloat(), (child.bottom + offsets.bottom).toFloat(), paint)
            if (offsets.right > 0) canvas.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + offsets.right).toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
