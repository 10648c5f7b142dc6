/*
 * Shows each FileTable in a draggable list of PDFs to combine, with a Glide-loaded thumbnail, the
 * file name, and a line that joins the formatted size with the date and time. The delete button
 * shows only while the adapter holds more than two items, so it is hidden when two or fewer
 * remain.
 */
package com.ralvalor.pdfeditorandriod.adapter

import androidx.recyclerview.widget.RecyclerView
import com.velnolix.basekt.base.DataBindingAdapter
import com.ralvalor.pdfeditorandriod.databinding.ItemCombinePdfItemBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import drag.DraggableAdapter
import app.docs.FileStorage
import app.thumbnail.FileImageModel
import com.bumptech.glide.Glide
import app.util3.LocaleUtils
import app.util3.ViewUtils
import viewholder.BindingViewHolder
import java.text.DateFormat

class CombinePdfAdapter : DataBindingAdapter<FileTable, ItemCombinePdfItemBinding>(), DraggableAdapter {

    /**
     * Built once per adapter, with medium date and time styles in the locale that is current at
     * construction.
     */
    val dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, LocaleUtils.getCurrentLocale())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: FileTable?) {
        val viewHolder = holder as BindingViewHolder
        val fileItem = item as FileTable?
        val itemBinding = viewHolder.binding as ItemCombinePdfItemBinding
        // The thumbnail load runs only for a non-null item, and FileImageModel wraps the row so
        // Glide can resolve it.
        fileItem?.let { Glide.with(itemBinding.thumbnailImage).load(FileImageModel(it)).into(itemBinding.thumbnailImage) }
        itemBinding.subText.text = fileItem?.name
        // A null item falls back to size 0 for the size part.
        itemBinding.titleText.text = FileStorage.formatSize(fileItem?.size ?: 0) + " " + dateFormat.format(fileItem?.time)
        ViewUtils.setVisible(itemBinding.deleteButton, itemCount > 2)
    }


}
