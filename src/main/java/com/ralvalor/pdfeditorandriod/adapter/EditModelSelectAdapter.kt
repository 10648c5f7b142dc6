/*
 * Lists PdfEditBase edit tools by name and highlights the row whose item equals selectedModel with
 * the selected-item background color.
 */
package com.ralvalor.pdfeditorandriod.adapter

import androidx.recyclerview.widget.RecyclerView
import com.velnolix.basekt.base.DataBindingAdapter
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ItemEditModelSelectBinding
import app.dormeno.PdfEditBase
import app.util3.getColor3 as getColor
import viewholder.BindingViewHolder

class EditModelSelectAdapter : DataBindingAdapter<PdfEditBase, ItemEditModelSelectBinding>() {
    var selectedModel : PdfEditBase ?= null;
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: PdfEditBase?) {
        holder as BindingViewHolder
        item as PdfEditBase?

        holder.binding as ItemEditModelSelectBinding
        holder.binding.tvName.text = item?.toolName
        // Unselected rows get color 0, which is fully transparent and clears a highlight left on a
        // recycled row.
        holder.binding.root.setBackgroundColor(if (selectedModel == item) getColor(R.color.base_root_background_select_item) else 0)
    }
}
