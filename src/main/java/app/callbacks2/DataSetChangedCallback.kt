package app.callbacks2

import com.drake.brv.BindingAdapter
import app.callback.ListChangeCallback

class DataSetChangedCallback(private val adapter: BindingAdapter) : ListChangeCallback() {

    override fun onCurrentListChanged(
        source: BindingAdapter.BindingViewHolder,
        target: BindingAdapter.BindingViewHolder
    ) {
        // Ignores both lists and redraws every row on any list change.
        adapter.notifyDataSetChanged()
    }
}
