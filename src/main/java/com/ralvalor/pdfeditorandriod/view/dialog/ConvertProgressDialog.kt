/*
 * Non-cancellable dialog that shows conversion progress as a themed ring and a percentage label.
 * It starts at 1 percent, and setProgress updates both views from a value between 0 and 100. Close
 * and OK taps go to ConvertProgressDialogClickListener with indexes 0 and 1, while a back press
 * calls listener with true.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.ConvertProgressDialogClickListener
import app.util3.ScreenUtils
import app.util3.getColor3
import com.velnolix.basekt.view.BaseDialogFragment
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.DialogConvertProgressBinding
import com.kongzue.dialogx.dialogs.CustomDialog

class ConvertProgressDialog : BaseDialogFragment<DialogConvertProgressBinding>() {
    var listener: Function1<Any?, Unit>? = null

    override fun initDialog(dialog: CustomDialog) {
        super.initDialog(dialog)
        // The dialog can't be cancelled by touch; back presses pass true to listener (keep
        // editing) instead.
        dialog.setCancelable(false)
        dialog.refreshUI()
        dialog.setOnBackPressedListener { listener?.invoke(true); false }
        dialog.refreshUI()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        dataBinding!!.apply {
            val theme = getColor3(R.color.text_color_select)
            progressBar.setColor(theme)
            progressBar.setStrokeWidth(ScreenUtils.dpToPxInt(4))
            // Matches what setProgress(1) would show: 1 / 100 = 0.01, with the label 1%.
            progressBar.progress(0.01f)
            infoText.text = "1%"

            closeView.setOnClickListener(ConvertProgressDialogClickListener(this@ConvertProgressDialog,0))
            okText.setOnClickListener(ConvertProgressDialogClickListener(this@ConvertProgressDialog,1))
        }
    }

    fun setProgress(progress: Int) {
        // Does nothing when the view binding is absent, for example before initView has run.
        // Example: 45 sets the ring to 0.45 and the label to 45%.
        dataBinding?.let {
            it.progressBar?.progress(progress.toFloat() / 100f)
            it.infoText?.text = progress.toString() + "%"
        }
    }
}
