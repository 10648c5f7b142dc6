/*
 * Binds ToolAction items to the rows of a floating list, and calls updateFavoriteState on
 * AddToFavoritesAction items before reading code and title.
 */
package com.ralvalor.pdfeditorandriod.adapter

import androidx.recyclerview.widget.RecyclerView
import com.velnolix.basekt.base.DataBindingAdapter
import com.ralvalor.pdfeditorandriod.databinding.ItemSelectFloatBinding
import app.action2.AddToFavoritesAction
import app.action2.ToolAction
import viewholder.BindingViewHolder

class SelectFloatAdapter : DataBindingAdapter<ToolAction, ItemSelectFloatBinding>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: ToolAction?) {
        holder as BindingViewHolder
        val toolAction = item as ToolAction?
        if (toolAction is AddToFavoritesAction) {
            toolAction.updateFavoriteState()
        }

        holder.binding as ItemSelectFloatBinding
        // Here code is applied as a background resource rather than an image source, and a null
        // item throws at this assertion.
        holder.binding.vwIcon.setBackgroundResource(toolAction!!.code)
        holder.binding.tvTitle.setText(toolAction.title)
    }
}
