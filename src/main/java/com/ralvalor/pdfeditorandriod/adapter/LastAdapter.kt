/*
 * Casts the holder and item but writes nothing to the ItemLastBinding row, so each row shows only
 * what its layout defines.
 */
package com.ralvalor.pdfeditorandriod.adapter

import androidx.recyclerview.widget.RecyclerView
import com.velnolix.basekt.base.DataBindingAdapter
import com.ralvalor.pdfeditorandriod.databinding.ItemLastBinding
import viewholder.BindingViewHolder

class LastAdapter : DataBindingAdapter<String, ItemLastBinding>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: String?) {
        holder as BindingViewHolder
        item as String?
    }
}
