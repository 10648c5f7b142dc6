/*
 * Binds Pair items, read as label text and icon drawable resource id, to the rows of a
 * file-selection popup.
 */
package com.ralvalor.pdfeditorandriod.adapter

import androidx.recyclerview.widget.RecyclerView
import com.velnolix.basekt.base.DataBindingAdapter
import com.ralvalor.pdfeditorandriod.databinding.PopwindowSelectFilesItemBinding
import viewholder.BindingViewHolder

class FilesSelectAdapter : DataBindingAdapter<Pair<*, *>, PopwindowSelectFilesItemBinding>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Pair<*, *>?) {
        holder as BindingViewHolder
        // The cast is unchecked, so the pair's first value must be a String and its second an Int
        // resource id.
        item as Pair<String, Int>?
        holder.binding as PopwindowSelectFilesItemBinding
        holder.binding.tvName.text = item?.first
        // A null item leaves the icon background unchanged, while its name text is cleared.
        item?.let {
            holder.binding.vwIcon.setBackgroundResource(it.second)
        }
    }
}
