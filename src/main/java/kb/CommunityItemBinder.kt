package kb

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.view.dialog.CommunityDialog
import wa.ShareLink

/** CommunityDialog's grid (kind 0, its only one): a cell per [ShareLink] shows the icon; a tap opens the link. */
class CommunityItemBinder(val dialog: CommunityDialog, val kind: Int) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, view: RecyclerView) {
        setup.addType<ShareLink>(R.layout.item_community)
        setup.onBind { findView<View>(R.id.vw_cover).setBackgroundResource(getModel<ShareLink>().icon) }
        setup.onClick(R.id.vw_cover) {
            val link = getModel<ShareLink>().link
            // An empty cell, or no app for the link, opens nothing.
            runCatching { dialog.requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
        }
    }
}
