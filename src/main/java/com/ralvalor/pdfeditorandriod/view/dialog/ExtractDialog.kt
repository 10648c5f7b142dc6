/*
 * Bottom sheet that offers an extract action: the save label runs onExtractListener and then
 * closes, while the name label only closes. primaryText and secondaryText are copied into their
 * labels once, in initView, so they must be set before it runs.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import android.view.LayoutInflater
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.databinding.DialogExtractBinding

class ExtractDialog : DialogXBottomSheetDialog<DialogExtractBinding>() {
    var primaryText: String? = null
    var secondaryText: String? = null
    var onExtractListener: (() -> Unit)? = null

    override fun initView(inflater: LayoutInflater) {
        binding!!.run {
            nameText.setOnClickListener {
                dismiss()
            }
            saveText.setOnClickListener {
                onExtractListener?.invoke()
                dismiss()
            }
            rangeText.text = primaryText
            cancelText.text = secondaryText
        }
    }
}
