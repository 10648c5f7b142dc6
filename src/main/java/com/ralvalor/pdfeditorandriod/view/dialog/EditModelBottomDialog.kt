/*
 * Bottom sheet that shows edit modes in a vertical list and, on a tap, reports the row position
 * through onSelectListener before it dismisses itself.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import com.drake.brv.utils.linear

import android.view.LayoutInflater
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.adapter.EditModelSelectAdapter
import com.ralvalor.pdfeditorandriod.databinding.DialogListBottomBinding

class EditModelBottomDialog : DialogXBottomSheetDialog<DialogListBottomBinding>() {

    var onSelectListener: ((Int) -> Unit)? = null

    /**
     * No items are submitted here, so callers fill this adapter, and its row order decides the
     * positions that are reported.
     */
    val adapter: EditModelSelectAdapter = EditModelSelectAdapter()
    override fun initView(inflater: LayoutInflater) {
        val rvContent = binding!!.contentList
        rvContent.linear()
        rvContent.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            onSelectListener?.invoke(position)
            dismiss()
        }
    }
}
