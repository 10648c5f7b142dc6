/*
 * Shows the name of each feedback File in a list row, and a null item sets the name text to null,
 * which clears it.
 */
package com.ralvalor.pdfeditorandriod.adapter

import androidx.recyclerview.widget.RecyclerView
import com.velnolix.basekt.base.DataBindingAdapter
import com.ralvalor.pdfeditorandriod.databinding.ItemFeedbackFilesBinding
import viewholder.BindingViewHolder
import java.io.File

class FeedBackFilesAdapter : DataBindingAdapter<File, ItemFeedbackFilesBinding>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: File?) {
        holder as BindingViewHolder
        val binding = holder.binding as ItemFeedbackFilesBinding
        binding.tvName.text = item?.name
    }

}
