package com.ralvalor.pdfeditorandriod.view.dialog

import android.view.LayoutInflater
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.bean.PageOrie
import com.ralvalor.pdfeditorandriod.databinding.DialogListBottomBinding
import kb.PageOrieItemBinder
import m5.RecyclerHelper
import ra.PageAdapter

class PageOrieDialog : DialogXBottomSheetDialog<DialogListBottomBinding>() {

    var adapter: PageAdapter? = null

    var orientation: PageOrie = PageOrie.AUTO

    override fun setupView(inflater: LayoutInflater) {
        binding!!.let { dialog ->
            RecyclerHelper.linear(dialog.rvContent)
            RecyclerHelper.divider(dialog.rvContent) {
                setDivider(1, false)
            }
            RecyclerHelper.setup(dialog.rvContent, PageOrieItemBinder(this, 0)).submitList(PageOrie.entries)
        }
    }
}
