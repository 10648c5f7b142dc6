/*
 * Binds ToolAction items to rows with an icon and a title. For AddToFavoritesAction items, it
 * calls updateFavoriteState before reading code and title.
 */
package com.ralvalor.pdfeditorandriod.adapter

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.velnolix.basekt.base.DataBindingAdapter
import com.ralvalor.pdfeditorandriod.databinding.ItemSelectBinding
import app.action2.AddToFavoritesAction
import app.action2.ToolAction
import viewholder.BindingViewHolder

class ItemSelectAdapter : DataBindingAdapter<ToolAction, ItemSelectBinding>() {
    var background: Drawable? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: ToolAction?) {
        holder as BindingViewHolder

        val toolAction = item as ToolAction?
        if (toolAction is AddToFavoritesAction) {
            toolAction.updateFavoriteState()
        }

        holder.binding as ItemSelectBinding
        // The optional background is one Drawable instance set on every row, and when it is null
        // the row keeps its layout background.
        background?.let { holder.binding.root.background = it }
        // code is used as the icon drawable resource, and a null item throws at this assertion.
        holder.binding.ivIcon.setImageResource(toolAction!!.code)
        holder.binding.tvValue.setText(toolAction.title)
    }
}
