package app.callbacks2

import app.adapter.BookmarkAdapter
import app.adapter.ClickScope
import app.callback.ListChangeCallback

class DataSetChangedCallback(private val adapter: BookmarkAdapter) : ListChangeCallback() {

    override fun onCurrentListChanged(
        source: ClickScope,
        target: ClickScope
    ) {
        // Ignores both lists and redraws every row on any list change.
        adapter.notifyDataSetChanged()
    }
}
