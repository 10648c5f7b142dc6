package com.ralvalor.pdfeditorandriod.view.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.bean.PageSize
import com.ralvalor.pdfeditorandriod.databinding.DialogListBottomBinding
import a3.ListDivider
import kb.PageSizeItemBinder
import m5.ColorUtils
import m5.DimenUtils
import m5.RecyclerHelper
import ra.PageAdapter

@SuppressLint("NotifyDataSetChanged")
class PageSizeDialog : DialogXBottomSheetDialog<DialogListBottomBinding>() {

    var adapter: PageAdapter? = null

    var pageSize: PageSize = PageSize.A4

    override fun setupView(inflater: LayoutInflater) {
        binding!!.let { dialog ->
            RecyclerHelper.linear(dialog.rvContent)
            dialog.rvContent.addItemDecoration(ListDivider(dialog.rvContent.context).apply {
                setColor(ColorUtils.resolve(R.color.line_color_ee))
                setDivider(DimenUtils.dp(0.5f).toInt(), false)
                marginStart = DimenUtils.dp(32)
                marginEnd = DimenUtils.dp(0)
            })
            val listAdapter = RecyclerHelper.setup(dialog.rvContent, PageSizeItemBinder(this, 0))
            listAdapter.submitList(PageSize.presets())
        }
    }
}
