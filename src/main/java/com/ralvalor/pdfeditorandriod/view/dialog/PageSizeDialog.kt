/*
 * Bottom sheet that lists the page sizes from PageSize.presets() vertically, bound by
 * PageSizeItemBinder, with thin divider lines between rows.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.brv.utils.models

import android.annotation.SuppressLint
import android.view.LayoutInflater
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.bean.PageSize
import com.ralvalor.pdfeditorandriod.databinding.DialogListBottomBinding
import decoration.SpacingDecoration
import kb.PageSizeItemBinder
import m5.ColorUtils
import m5.DimenUtils
import ra.PageAdapter

@SuppressLint("NotifyDataSetChanged")
class PageSizeDialog : DialogXBottomSheetDialog<DialogListBottomBinding>() {

    var adapter: PageAdapter? = null

    /**
     * Defaults to A4. Like adapter, it is not read by this class's own code.
     */
    var pageSize: PageSize = PageSize.A4

    override fun setupView(inflater: LayoutInflater) {
        binding!!.let { dialog ->
            dialog.rvContent.linear()
            dialog.rvContent.addItemDecoration(SpacingDecoration(dialog.rvContent.context).apply {
                color = ColorUtils.resolve(R.color.line_color_ee)
                // toInt truncates the converted value, so a converted 1.5 becomes a 1-pixel line.
                setSpacing(DimenUtils.dp(0.5f).toInt(), false)
                // The divider is inset 32 dp from the start edge and runs all the way to the end
                // edge.
                marginStart = DimenUtils.dp(32)
                marginEnd = DimenUtils.dp(0)
            })
            val listAdapter = dialog.rvContent.setup(PageSizeItemBinder(this, 0))
            listAdapter.models = PageSize.presets()
        }
    }
}
