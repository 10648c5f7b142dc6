package com.ralvalor.pdfeditorandriod.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.Action2
import app.callbacks.CloseTipsClickListener
import com.velnolix.basekt.view.BaseDialogFragment
import com.ralvalor.pdfeditorandriod.databinding.DialogCloseTipsBinding

class CloseTipsDialog : BaseDialogFragment<DialogCloseTipsBinding>() {

    var confirmListener: Action2? = null
    var cancelListener: Action2? = null
    var dismissListener: Action2? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        dataBinding!!.apply {
            // Same layout and default texts as the close-tips layout; 0, 1 and 2 mark close,
            // cancel and save for the shared listener.
            vwClose.setOnClickListener(CloseTipsClickListener(this@CloseTipsDialog, 0))
            tvCancel.setOnClickListener(CloseTipsClickListener(this@CloseTipsDialog, 1))
            tvSave.setOnClickListener(CloseTipsClickListener(this@CloseTipsDialog, 2))
        }
    }
}
