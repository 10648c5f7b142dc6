/*
 * Shows each font name in a one-line platform row and marks the row at selectedIndex through the
 * view's selected state. A tap moves the mark and reports the new position to listener.
 */
package com.velnolix.pdfedit.view.font

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/** The font-family list of the font sheet: tapping a name selects it and hands its position to listener. */
class FontAdapter(names: List<String>) : BaseQuickAdapter<String, QuickViewHolder>(names) {
    /**
     * -1 means no row is marked.
     */
    var selectedIndex = -1
    var listener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(android.R.layout.simple_list_item_1, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        (holder.itemView as TextView).text = item
        holder.itemView.isSelected = position == selectedIndex
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so it still
            // points at the right row after rows move.
            val index = holder.bindingAdapterPosition
            selectedIndex = index
            // Rebinds every row so that the previous mark is cleared.
            notifyDataSetChanged()
            listener?.invoke(index)
        }
    }
}
