/*
 * Lists PdfEditBase tools by name and marks the row whose item equals selectedModel by setting the
 * selected state on its line view.
 */
package com.ralvalor.pdfeditorandriod.adapter

import androidx.recyclerview.widget.RecyclerView
import com.velnolix.basekt.base.DataBindingAdapter
import com.ralvalor.pdfeditorandriod.databinding.ItemEditModelBinding
import app.dormeno.PdfEditBase
import app.util3.ViewUtils
import viewholder.BindingViewHolder

class PdfEditModelAdapter : DataBindingAdapter<PdfEditBase, ItemEditModelBinding>() {

    @JvmField var selectedModel : PdfEditBase?= null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: PdfEditBase?) {
        holder as BindingViewHolder
        item as PdfEditBase?
        holder.binding as ItemEditModelBinding
        holder.binding.contentText.text = item?.toolName
        val isSelected = selectedModel == item
        holder.binding.lineView.isSelected = isSelected
    }


}
