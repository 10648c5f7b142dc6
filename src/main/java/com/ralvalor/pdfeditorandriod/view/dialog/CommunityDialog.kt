/*
 * Shows a dialog whose single grid row holds one cell per entry of communityLinks, each bound by
 * CommunityItemBinder, plus a close control handled by DialogClickListener.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.brv.utils.models

import android.view.LayoutInflater
import com.velnolix.basekt.view.BaseDialogFragment
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.DialogCommunityTipsBinding
import app.callbacks.DialogClickListener
import kb.CommunityItemBinder
import app.util3.saveBundle
import wa.ShareLink

class CommunityDialog : BaseDialogFragment<DialogCommunityTipsBinding>() {
    val communityLinks = listOf(
        ShareLink(R.drawable.ic_youtube, link = "https://www.youtube.com/@sampleapp", name = "YouTube"),
        ShareLink(8),
        ShareLink(R.drawable.ic_tiktok, link = "https://www.tiktok.com/@sampleapp", name = "TikTok"),
        ShareLink(2),
        ShareLink(4)
    )

    override fun setupView(inflater: LayoutInflater) {
        saveBundle("communityShow", null)
        // binding!! throws if setupView runs before the binding exists. The grid span equals the
        // list size, so the five entries sit side by side in one row, and adding an entry narrows
        // every cell.
        binding!!.let { dialog ->
            dialog.contentList.grid(communityLinks.size)
            dialog.contentList.setup(CommunityItemBinder(this, 0)).models = communityLinks
            dialog.closeView.setOnClickListener(DialogClickListener(this, 10))
        }
    }
}
