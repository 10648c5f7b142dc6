/*
 * Dialog fragment with four text slots, two of them tappable. The strings can be given before or
 * after the view exists, and tvContent and tvTwo get TextDialogClickListener with codes 0 and 1.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.TextDialogClickListener
import com.velnolix.basekt.view.BaseDialogFragment
import com.ralvalor.pdfeditorandriod.databinding.DialogTextBinding

class TextDialog : BaseDialogFragment<DialogTextBinding>() {

    var title: String? = null
    var message: String? = null
    var confirmLabel: String? = null
    var cancelLabel: String? = null
    var onConfirm: (() -> Any?)? = null
    var onCancel: (() -> Any?)? = null

    /**
     * Stores the strings for initView and, if the binding already exists, writes them to the views
     * at once, so calling it on a showing dialog updates it. Title goes to tvOne, message to
     * tvTitle, confirmLabel to tvContent and cancelLabel to tvTwo.
     */
    fun setTexts(title: String?, message: String?, confirmLabel: String?, cancelLabel: String?) {

        this.title = title
        this.message = message
        this.confirmLabel = confirmLabel
        this.cancelLabel = cancelLabel

        dataBinding?.let {
            it.tvOne?.text = title
            it.tvTitle?.text = message
            it.tvContent?.text = confirmLabel
            it.tvTwo?.text = cancelLabel
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {

        // Applies whatever setTexts stored; a field that was never set gives empty text.
        dataBinding!!.tvOne.text = title
        dataBinding!!.tvTitle.text = message
        dataBinding!!.tvContent.text = confirmLabel
        dataBinding!!.tvTwo.text = cancelLabel

        dataBinding!!.tvContent.setOnClickListener(
            TextDialogClickListener(
                this,
                0
            )
        )

        dataBinding!!.tvTwo.setOnClickListener(
            TextDialogClickListener(this, 1)
        )
    }
}
