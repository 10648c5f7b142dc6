package com.ralvalor.pdfeditorandriod.view.dialog

import android.view.LayoutInflater
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.adapter.EditModelSelectAdapter
import com.ralvalor.pdfeditorandriod.databinding.DialogListBottomBinding
import app.util3.RecyclerViewUtils

/**
 * Bottom sheet listing edit modes; it reports the tapped position and then closes itself.
 */
class EditModelBottomDialog : DialogXBottomSheetDialog<DialogListBottomBinding>() {

    var onSelectListener: ((Int) -> Unit)? = null

    val adapter: EditModelSelectAdapter = EditModelSelectAdapter()
    override fun initView(inflater: LayoutInflater) {
        // Assumes binding is already inflated when initView runs.
        val rvContent = binding!!.rvContent
        RecyclerViewUtils.itemSpacing(rvContent, 15)
        rvContent.adapter = adapter
        adapter.onItemClickListener = { _, _, position ->
            onSelectListener?.invoke(position)
            dismiss()
        }
    }
}
