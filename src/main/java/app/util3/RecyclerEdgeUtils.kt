/*
 * Works out which edges of the list an item at an adapter position touches, for staggered, grid
 * and linear layout managers, and returns them as EdgeFlags. Across the scroll axis the span
 * decides, and along it the position count or span group decides. reverseLayout swaps the leading
 * and trailing tests. All flags start false, so any other layout manager, or a staggered position
 * with no attached view, gets no edges.
 */
package app.util3

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import decoration.EdgeFlags

object RecyclerEdgeUtils {

  fun getItemEdges(
    position: Int, layoutManager: RecyclerView.LayoutManager, reverseLayout: Boolean
  ): EdgeFlags {
    // One-based position: position 0 gives offset 1, and the last position gives itemCount.
    val offset = position + 1
    val itemCount = layoutManager.itemCount

    // LinearLayoutManager has no concept of spans
    val edgeFlags = EdgeFlags()
    edgeFlags.isStart = false
    edgeFlags.isTop = false
    edgeFlags.isEnd = false
    edgeFlags.isBottom = false
    // Branch order matters. GridLayoutManager extends LinearLayoutManager, so it has to be matched
    // before the linear branch.
    when (layoutManager) {
      is StaggeredGridLayoutManager    -> {
        val spanCount = layoutManager.spanCount
        val layoutParams =
          (layoutManager.findViewByPosition(position) ?: return edgeFlags)
            .layoutParams as StaggeredGridLayoutManager.LayoutParams
        val span = layoutParams.spanIndex + 1

        when (layoutManager.orientation) {
          StaggeredGridLayoutManager.VERTICAL    -> {
            edgeFlags.isStart = span==1
            edgeFlags.isEnd = span == spanCount

            // Counted by position alone. With 3 spans and 10 items, offsets 1 to 3 are top and
            // offsets 8 to 10 are bottom, and reverseLayout swaps the two tests.
            edgeFlags.isTop = when {
              reverseLayout -> offset > itemCount - spanCount
              else          -> offset <= spanCount
            }

            edgeFlags.isBottom = when {
              reverseLayout -> offset <= spanCount
              else          -> offset > itemCount - spanCount
            }
          }

          else  -> {
            // In a horizontal staggered grid, the offsets decide start and end, and the span
            // decides top and bottom.
            edgeFlags.isStart = offset <= spanCount
            edgeFlags.isEnd = offset > itemCount - spanCount

            edgeFlags.isTop = when {
              reverseLayout -> span == spanCount
              else          -> span == 1
            }

            edgeFlags.isBottom = when {
              reverseLayout -> span == 1
              else          -> span == spanCount
            }
          }
        }
      }

      is GridLayoutManager             -> {
        val spanSizeLookup = layoutManager.spanSizeLookup
        val spanCount = layoutManager.spanCount
        // The span group index is the row in a vertical grid and the column in a horizontal one.
        // lastColumn is the group of the final item.
        val itemColumn = spanSizeLookup.getSpanGroupIndex(position, spanCount)
        val lastColumn = spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount)

        val span = spanSizeLookup.getSpanIndex(position, spanCount) + 1
        val spanSize = spanSizeLookup.getSpanSize(position)

        if (layoutManager.orientation == GridLayoutManager.VERTICAL) {
          edgeFlags.isStart = span==1
          // The end is reached when the item's last occupied span is spanCount. With 4 spans, an
          // item at span 3 with size 2 covers spans 3 and 4.
          edgeFlags.isEnd = span + spanSize - 1 == spanCount

          edgeFlags.isTop = when {
            reverseLayout -> itemColumn == lastColumn
            else          -> offset <= spanCount && itemColumn == spanSizeLookup.getSpanGroupIndex(
              position - 1, spanCount
            )
          }

          edgeFlags.isBottom = when {
            reverseLayout -> offset <= spanCount && itemColumn == spanSizeLookup.getSpanGroupIndex(
              position - 1, spanCount
            )
            // Last Row
            else          -> itemColumn == lastColumn
          }

        } else {
          edgeFlags.isStart = itemColumn == 0
          edgeFlags.isEnd = itemColumn == lastColumn

          edgeFlags.isTop = when {
            reverseLayout -> span + spanSize - 1 == spanCount
            else          -> span == 1
          }

          edgeFlags.isBottom = when {
            reverseLayout -> span == 1
            else          -> span + spanSize - 1 == spanCount
          }
        }
      }

      is LinearLayoutManager           -> {
        // A vertical list item spans the full width, so it touches both start and end.
        if (layoutManager.orientation == RecyclerView.VERTICAL) {
          edgeFlags.isStart = true
          edgeFlags.isEnd = true

          edgeFlags.isTop = when {
            reverseLayout -> offset == itemCount
            else          -> offset == 1
          }

          edgeFlags.isBottom = when {
            reverseLayout -> offset == 1
            else          -> offset == itemCount
          }
        } else {
          edgeFlags.isStart = offset == 1
          edgeFlags.isEnd = offset == itemCount

          edgeFlags.isTop = true
          edgeFlags.isBottom = true
        }
      }
    }

    return edgeFlags
  }
}
