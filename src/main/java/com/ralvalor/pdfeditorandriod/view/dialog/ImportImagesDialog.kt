/*
 * Dialog with two choices for images: convertText reports 0 and copyText reports 1 through
 * onSelectListener, and each then dismisses, while cancelText closes without reporting anything.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.velnolix.basekt.view.BaseDialogFragment
import com.ralvalor.pdfeditorandriod.databinding.DialogImportFromImagesBinding
import app.util3.ScreenUtils

class ImportImagesDialog : BaseDialogFragment<DialogImportFromImagesBinding>() {

    var onSelectListener: ((Int) -> Unit)? = null

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Sizes the title to the screen width minus 80dp; for example, if 80dp is 240px on a
        // 1080px-wide screen, the title is 840px wide.
        dataBinding!!.titleText.updateLayoutParams {
            width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPxInt(80)
        }
        dataBinding!!.convertText.setOnClickListener {
            onSelectListener?.invoke(0)
            dismiss()
        }
        dataBinding!!.copyText.setOnClickListener {
            onSelectListener?.invoke(1)
            dismiss()
        }
        dataBinding!!.cancelText.setOnClickListener {
            dismiss()
        }
    }
}
