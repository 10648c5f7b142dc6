/*
 * Builds a fixed list of share targets and lays them out in a four-column grid of spaced cells,
 * each bound by LoveShareItemBinder. A close control is wired through DialogClickListener. Entries
 * that carry a URI embed the app link together with localized text. setupView records a tracking
 * event before it touches any view.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.brv.utils.models

import android.net.Uri
import android.view.LayoutInflater
import com.velnolix.basekt.view.BaseDialogFragment
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.DialogOnlineShareTipsBinding
import ab.DialogClickListener
import decoration.SpacingDecoration
import kb.LoveShareItemBinder
import m5.DimenUtils
import m5.ResUtils
import m5.Tracker
import wa.ShareLink

class LoveShareDialog : BaseDialogFragment<DialogOnlineShareTipsBinding>() {
    /**
     * Built when the dialog object is constructed, so the string resources are read at creation
     * rather than when the dialog is shown. Localized text goes through Uri.encode so that spaces
     * or ampersands in it cannot break the query string. The last entry holds the literal copy
     * instead of a URI.
     */
    val shareLinks = listOf(
        ShareLink(8),
        ShareLink(2),
        ShareLink(
            R.drawable.ic_linkedin,
            "https://www.linkedin.com/shareArticle?url=https://bit.ly/sampleapp&title=" +
                    Uri.encode(ResUtils.getString(R.string.share_pdfgear_linkedin_title)) +
                    "&source=https://bit.ly/sampleapp",
            "https://new.reddit.com/r/SampleApp/",
            "LinkedIn"
        ),
        ShareLink(4),
        ShareLink(
            R.drawable.ic_whatsapp,
            "https://api.whatsapp.com/send/?text=" +
                    Uri.encode("${ResUtils.getString(R.string.share_pdfgear_linkedin_title)} https://bit.ly/sampleapp") +
                    "&app_absent=0",
            name = "WhatsApp"
        ),
        ShareLink(
            R.drawable.ic_telegram,
            "https://t.me/share?url=https://bit.ly/sampleapp&text=" +
                    Uri.encode(ResUtils.getString(R.string.share_pdfgear_telegram_title)),
            name = "Telegram"
        ),
        ShareLink(
            R.mipmap.ic_ios_email,
            "mailto:" +
                    "?subject=${Uri.encode(ResUtils.getString(R.string.share_pdfgear_email_title))}" +
                    "&body=${Uri.encode(ResUtils.getString(R.string.share_pdfgear_email_body))}",
            name = "Email"
        ),
        ShareLink(R.drawable.ic_copy_share, "copy", name = "copy")
    )

    override fun setupView(inflater: LayoutInflater) {
        // Runs on every setup, before the binding is used.
        Tracker.track(true, "tapShare")
        binding!!.let { dialog ->
            dialog.rvContent.grid(4)
            // Cells are spaced by 20 dp, and with the four-column grid the eight entries fill two
            // full rows of four.
            dialog.rvContent.addItemDecoration(SpacingDecoration(dialog.rvContent.context).apply {
                setSpacing(DimenUtils.dp(20), false)
            })
            dialog.rvContent.setup(LoveShareItemBinder(this, 0)).models = shareLinks
            dialog.closeView.setOnClickListener(DialogClickListener(this, 11))
        }
    }
}
