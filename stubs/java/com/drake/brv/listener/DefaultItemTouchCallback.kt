// Stand-in for BRV's com.drake.brv.listener.DefaultItemTouchCallback (not served): drags rows to reorder the models.
package com.drake.brv.listener

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import java.util.Collections

/**
 * Every row can be dragged in all four directions and none swiped, unlike BRV, where each model's
 * ItemDrag and ItemSwipe settings decide both.
 */
open class DefaultItemTouchCallback : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapter = recyclerView.adapter as? BindingAdapter ?: return false
        val from = source.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        Collections.swap(adapter.mutable, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
