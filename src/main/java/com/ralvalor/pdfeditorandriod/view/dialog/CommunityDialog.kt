package com.ralvalor.pdfeditorandriod.view.dialog

import android.view.LayoutInflater
import com.velnolix.basekt.view.BaseDialogFragment
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.DialogCommunityTipsBinding
import ab.DialogClickListener
import kb.CommunityItemBinder
import m5.RecyclerHelper
import m5.Tracker
import wa.ShareLink

class CommunityDialog : BaseDialogFragment<DialogCommunityTipsBinding>(0) {
    val communityLinks = listOf(
        ShareLink(R.drawable.ic_youtube, link = "https://www.youtube.com/@sampleapp", name = "YouTube"),
        ShareLink(8),
        ShareLink(R.drawable.ic_tiktok, link = "https://www.tiktok.com/@sampleapp", name = "TikTok"),
        ShareLink(2),
        ShareLink(4)
    )

    override fun setupView(inflater: LayoutInflater) {
        Tracker.track(true, "communityShow")
        binding!!.let { dialog ->
            RecyclerHelper.grid(dialog.rvContent, communityLinks.size)
            RecyclerHelper.setup(dialog.rvContent, CommunityItemBinder(this, 0)).submitList(communityLinks)
            dialog.closeView.setOnClickListener(DialogClickListener(this, 10))
        }
    }
}
