/*
 * Shows each CheckableImage in a RecyclerView list as a checkable image view with its image, tint
 * and checked state. A partial rebind whose last payload is a Boolean changes only the checked
 * flag, so the image and tint are not set again. Any other payload goes to the base class version.
 */
package com.ralvalor.pdfeditorandriod.adapter

import com.velnolix.basekt.base.DataBindingAdapter
import com.ralvalor.pdfeditorandriod.databinding.ItemSignerColorCheckableIamgeBinding
import app.pdf.model.CheckableImage
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder

class SignerColorAdapter :
    DataBindingAdapter<CheckableImage, ItemSignerColorCheckableIamgeBinding>() {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: CheckableImage?
    ) {
        // The holder must be a BindingViewHolder holding this binding type, or the casts throw.
        val binding = (holder as BindingViewHolder).binding as ItemSignerColorCheckableIamgeBinding
        val chooseIv = binding.colorChoose
        // A null item throws here.
        chooseIv.setImageResource(item!!.image)
        // A null tint clears whatever tint the view already carries.
        chooseIv.setImageTintList(item.srcTint)
        chooseIv.checked = item.checked
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: CheckableImage?,
        payloads: List<Any>
    ) {
        // A Boolean payload only updates the checked state.
        if (payloads.isNotEmpty() && payloads.last() is Boolean) {
            val binding = (holder as BindingViewHolder).binding as ItemSignerColorCheckableIamgeBinding
            // Only the last payload counts, and any earlier payloads queued for this rebind are
            // ignored.
            binding.colorChoose.checked = payloads.last() as Boolean
            return
        }
        super.onBindViewHolder(holder, position, item, payloads)
    }
}
