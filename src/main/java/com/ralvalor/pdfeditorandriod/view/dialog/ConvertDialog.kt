/*
 * Bottom sheet listing the PDF conversion targets, with thin lines between rows and the first row
 * preselected. formats supplies each row as a pair of label and format code. extensionByFormat,
 * shared through the companion object, maps each of those eight codes to the output file
 * extension. Cancel and convert taps go to ConvertDialogClickListener with indexes 0 and 1.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.brv.utils.models

import android.view.LayoutInflater
import app.callbacks.ConvertDialogClickListener
import app.callbacks.RecyclerSetupAction
import com.drake.brv.BindingAdapter
import decoration.SpacingDecoration
import app.util3.ScreenUtils
import app.util3.getColor3
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.DialogConvertBinding

class ConvertDialog() : DialogXBottomSheetDialog<DialogConvertBinding>() {

    companion object {
        /**
         * Keys match the second element of every pair in formats, so any code chosen from the list
         * has an extension.
         */
        val extensionByFormat = mapOf(
            Pair("pdf2doc", ".doc"),
            Pair("pdf2docx", ".docx"),
            Pair("pdf2xls", ".xls"),
            Pair("pdf2xlsx", ".xlsx"),
            Pair("pdf2pptx", ".pptx"),
            Pair("pdf2jpeg", ".jpeg"),
            Pair("pdf2png", ".png"),
            Pair("pdf2rtf", ".rtf")
        )
    }

    var listener: Function1<Any?, Unit>? = null
    var adapter: BindingAdapter? = null
    val formats = listOf(
        // 添加元素
        Pair("Microsoft Word (*.doc)", "pdf2doc"),
        Pair("Microsoft Word (*.docx)", "pdf2docx"),
        Pair("Microsoft Excel (*.xls)", "pdf2xls"),
        Pair("Microsoft Excel (*.xlsx)", "pdf2xlsx"),
        Pair("Microsoft PowerPoint (*.pptx)", "pdf2pptx"),
        Pair("JPG (*.jpeg)", "pdf2jpeg"),
        Pair("PNG (*.png)", "pdf2png"),
        Pair("Rich Text Format (*.rtf)", "pdf2rtf")
    )

    override fun initView(inflater: LayoutInflater) {
        binding.rvContent.apply {
            this.linear()
            val d = SpacingDecoration(context).apply {
                // Thickness is truncated to whole pixels. Example: 0.6dp at density 3 is 1.8,
                // which gives 1.
                setSpacing(ScreenUtils.dpToPx(0.6f).toInt(), false)
                color = getColor3(R.color.line_color_ee)
            }
            addItemDecoration(d)
            adapter = this.setup(RecyclerSetupAction(1)).also {
                this@ConvertDialog.adapter = it
                it.models = (formats)
            }
        }
        binding.tvCancel.setOnClickListener(ConvertDialogClickListener(this@ConvertDialog, 0))
        binding.tvConvert.setOnClickListener(ConvertDialogClickListener(this@ConvertDialog, 1))

        // Preselects row 0, the .doc target. It runs after models are set, so that position
        // exists.
        adapter!!.setChecked(0,true)


    }
}
