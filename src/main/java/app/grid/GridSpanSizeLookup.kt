/*
 * Sets how many grid columns each position spans: SpanWholeAdapter items and full-span
 * BaseQuickAdapter view types fill the row, while others defer to fallbackLookup or take one
 * column. A ConcatAdapter is first unwrapped to its inner adapter and local position.
 */
package app.grid

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager

import com.chad.library.adapter4.BaseQuickAdapter
import fullspan.SpanWholeAdapter

internal class GridSpanSizeLookup(private val manager: QuickGridLayoutManager) : GridLayoutManager.SpanSizeLookup() {

  /**
   * Receives the global position, even for ConcatAdapter children; when null, ordinary items span
   * one column.
   */
  var fallbackLookup: GridLayoutManager.SpanSizeLookup? = null

  override fun getSpanSize(position: Int): Int {
    // With no adapter attached yet, every position spans one column.
    val adapter = manager.b ?: return 1

    return if (adapter is ConcatAdapter) {
      val wrapped = adapter.getWrappedAdapterAndPosition(position)
      val innerAdapter = wrapped.first
      val subPos = wrapped.second

      when (innerAdapter) {
        is SpanWholeAdapter -> manager.spanCount

        is BaseQuickAdapter<*, *> -> {
          val type = innerAdapter.getItemViewType(subPos)
          if (innerAdapter.isFullSpanItem(type)) manager.spanCount else fallbackLookup?.getSpanSize(position) ?: 1
        }

        else -> fallbackLookup?.getSpanSize(position) ?: 1
      }
    } else {
      when (adapter) {
        is SpanWholeAdapter -> manager.spanCount

        is BaseQuickAdapter<*, *> -> {
          val type = adapter.getItemViewType(position)
          if (adapter.isFullSpanItem(type)) manager.spanCount else fallbackLookup?.getSpanSize(position) ?: 1

        }

        else -> fallbackLookup?.getSpanSize(position) ?: 1
      }
    }
  }
}
