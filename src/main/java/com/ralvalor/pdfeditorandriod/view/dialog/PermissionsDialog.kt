/*
 * Dialog fragment that shows a permission prompt from values given through setData. The title and
 * message fill two text views, and the two tappable views get PermissionsDialogClickListener with
 * codes 0 and 1.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.PermissionsDialogClickListener
import com.velnolix.basekt.view.BaseDialogFragment
import com.ralvalor.pdfeditorandriod.databinding.DialogPermissionsBinding
import util.setupCleanupDialogLongTextScroll

class PermissionsDialog : BaseDialogFragment<DialogPermissionsBinding>() {

    val permissions = ArrayList<String>()
    var title: String? = null
    var message: String? = null

    /**
     * Call this before the view is built, because initView reads title and message only once. The
     * list is appended to permissions, so earlier entries are kept.
     */
    fun setData(title: String?, message: String?, list: List<String>) {
        this.title = title
        this.message = message
        permissions.addAll(list)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        dataBinding!!.tvCancel.text = title
        // A null or empty message keeps the layout's own tvOk text and skips the scroll setup.
        if (!message.isNullOrEmpty()) {
            dataBinding!!.tvOk.text = message
            dataBinding!!.tvOk.setupCleanupDialogLongTextScroll()
        }

        dataBinding!!.tvTitle.setOnClickListener(
            PermissionsDialogClickListener(
                this,
                0
            )
        )
        dataBinding!!.tvTitleSub.setOnClickListener(
            PermissionsDialogClickListener(this, 1)
        )
    }
}
