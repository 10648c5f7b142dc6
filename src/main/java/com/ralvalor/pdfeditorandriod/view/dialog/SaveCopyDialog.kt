/*
 * Dialog fragment for naming a saved copy. It wires three tap targets to SaveCopyClickListener
 * with codes 0 to 2, passes typing in etName through SaveCopyNameFilter, and routes the keyboard
 * action to EditorActionListener.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.EditorActionListener
import app.callbacks.SaveCopyClickListener
import app.callbacks.SaveCopyNameFilter
import com.velnolix.basekt.view.BaseDialogFragment
import com.ralvalor.pdfeditorandriod.databinding.DialogSaveCopyBinding

class SaveCopyDialog : BaseDialogFragment<DialogSaveCopyBinding>() {

    /**
     * Matches any character above U+FFFF, such as most emoji, because Java regex reads a surrogate
     * pair as one code point.
     */
    val unsupportedCharPattern = Regex("[^\u0000-\uFFFF]")
    /**
     * Matches runs of slashes, backslashes, ASCII and full-width colons and question marks,
     * asterisks, quotes, angle brackets and pipes.
     */
    val invalidNamePattern = Regex("[/\\\\:：*?？\"‘'<>|]+")

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {

        dataBinding!!.tvNameTitle.setOnClickListener(
            SaveCopyClickListener(
                this,
                0
            )
        )

        dataBinding!!.tvCancel.setOnClickListener(
            SaveCopyClickListener(
                this,
                1
            )
        )
        dataBinding!!.etName.run {
            // Assigning a new array replaces any filters from the layout, so SaveCopyNameFilter is
            // the only one.
            filters = arrayOf<InputFilter>(SaveCopyNameFilter(0, this@SaveCopyDialog))
        }

        dataBinding!!.etName.setOnEditorActionListener(EditorActionListener(1, this@SaveCopyDialog))

        dataBinding!!.vwDelete.setOnClickListener(
            SaveCopyClickListener(
                this,
                2
            )
        )
        // Clears the field once the filter and listeners are attached.
        dataBinding!!.etName.setText(null)
    }
}
