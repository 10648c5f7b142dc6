/*
 * Binds each CheckableImage to a checkable color chooser in a list row, copying its image
 * resource, optional tint and checked flag onto the view.
 */
package com.ralvalor.pdfeditorandriod.adapter

import androidx.recyclerview.widget.RecyclerView
import com.velnolix.basekt.base.DataBindingAdapter
import com.ralvalor.pdfeditorandriod.databinding.ItemCheckableIamgeBinding
import app.pdf.model.CheckableImage
import viewholder.BindingViewHolder

class CheckableImageViewAdapter : DataBindingAdapter<CheckableImage, ItemCheckableIamgeBinding>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: CheckableImage?) {
        val viewHolder = holder as BindingViewHolder
        val checkableImage = item as CheckableImage?
        val itemBinding = viewHolder.binding as ItemCheckableIamgeBinding
        val chooser = itemBinding.colorChooser
        // The item is asserted non-null here, so a null item throws.
        chooser.setImageResource(checkableImage!!.image)
        val color = checkableImage.srcTint
        // Without a tint, the chooser keeps the tint list it already has.
        if (color != null) {
            chooser.imageTintList = color
        }
        chooser.isChecked = checkableImage.checked
    }
}
