/*
 * Bottom sheet that lists every PageOrie constant vertically, with a spacing decoration between
 * rows, each row bound by PageOrieItemBinder.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import decoration.SpacingDecoration
import com.drake.brv.utils.setup

import android.view.LayoutInflater
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.bean.PageOrie
import com.ralvalor.pdfeditorandriod.databinding.DialogListBottomBinding
import kb.PageOrieItemBinder
import ra.PageAdapter

class PageOrieDialog : DialogXBottomSheetDialog<DialogListBottomBinding>() {

    /**
     * Neither this nor orientation is read by the class itself; both are public state for code
     * that holds the dialog.
     */
    var adapter: PageAdapter? = null

    var orientation: PageOrie = PageOrie.AUTO

    override fun setupView(inflater: LayoutInflater) {
        binding!!.let { dialog ->
            dialog.rvContent.linear()
            dialog.rvContent.addItemDecoration(SpacingDecoration(dialog.rvContent.context).apply {
                setSpacing(1, false)
            })
            // entries returns all constants in declaration order, so a new constant appears here
            // without changes.
            dialog.rvContent.setup(PageOrieItemBinder(this, 0)).models = PageOrie.entries
        }
    }
}
