/*
 * Asks the user about creating a copy. It reuses the close-tips layout but replaces the title,
 * body and save-button texts with copy-related strings. Each of the three controls gets a
 * ClosePermissionClickListener bound to this dialog, each with its own index.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.ClosePermissionClickListener
import app.util3.ResourceUtils
import com.velnolix.basekt.view.BaseDialogFragment
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.DialogCloseTipsBinding

class ClosePermissionDialog : BaseDialogFragment<DialogCloseTipsBinding>() {

    var cancelListener: (() -> Any?)? = null
    var closeListener: (() -> Any?)? = null
    var copyListener: (() -> Any?)? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        dataBinding!!.apply {
            tvTitle.text = ResourceUtils.getString(R.string.create_copy_comment)
            tvContent.text = ResourceUtils.getString(R.string.create_copy_comment_content)
            tvSave.text = ResourceUtils.getString(R.string.create_copy)

            // Indexes 0, 1 and 2 let the one shared listener class tell close, cancel and save
            // apart.
            vwClose.setOnClickListener(ClosePermissionClickListener(this@ClosePermissionDialog, 0))
            tvCancel.setOnClickListener(ClosePermissionClickListener(this@ClosePermissionDialog, 1))
            tvSave.setOnClickListener(ClosePermissionClickListener(this@ClosePermissionDialog, 2))
        }
    }
}
