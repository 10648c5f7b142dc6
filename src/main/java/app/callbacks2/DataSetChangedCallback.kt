/*
 * Rebinds the whole list once a drag-and-drop gesture ends, keeping the library's default
 * item-touch behaviour and its view cleanup.
 */
package app.callbacks2

import com.drake.brv.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.listener.DefaultItemTouchCallback

class DataSetChangedCallback(private val adapter: BindingAdapter) : DefaultItemTouchCallback() {

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        // Redraws every row once a drag ends.
        adapter.notifyDataSetChanged()
    }
}
