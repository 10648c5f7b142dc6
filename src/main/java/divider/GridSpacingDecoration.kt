package divider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even [spacing] between the cells of a grid (a plain list counts as one span). Each cell takes a
 * share of the gaps beside it so that all cells stay the same size. [includeEdge] also puts the
 * spacing at the outer sides and after the last line, [includeTop] before the first line.
 */
class GridSpacingDecoration(var context: Context? = null) : RecyclerView.ItemDecoration() {
    var orientation = RecyclerView.VERTICAL
    var spacing = 0
    var includeEdge = false
    var includeTop = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val grid = parent.layoutManager as? GridLayoutManager
        val spanCount = grid?.spanCount ?: 1
        val column = grid?.spanSizeLookup?.getSpanIndex(position, spanCount) ?: 0
        val line = grid?.spanSizeLookup?.getSpanGroupIndex(position, spanCount) ?: position
        val start: Int
        val end: Int
        if (includeEdge) {
            start = spacing - column * spacing / spanCount
            end = (column + 1) * spacing / spanCount
        } else {
            start = column * spacing / spanCount
            end = spacing - (column + 1) * spacing / spanCount
        }
        val before = if (line == 0) (if (includeTop) spacing else 0) else if (includeEdge) 0 else spacing
        val after = if (includeEdge) spacing else 0
        if (orientation == RecyclerView.HORIZONTAL) outRect.set(before, start, after, end)
        else outRect.set(start, before, end, after)
    }
}
