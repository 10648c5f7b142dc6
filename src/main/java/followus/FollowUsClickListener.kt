package followus

import android.content.Intent
import android.net.Uri
import android.view.View
import com.velnolix.google.follow.view.FollowUsDialog

/**
 * The follow-us dialog's controls by [kind], as the binding's mapper wires them (starIcon is vw_close,
 * followButton tv_subscribe, subscribeButton tv_follow): 0 closes, 1 subscribes on the app's YouTube page,
 * 2 follows on its TikTok page (CommunityDialog's links); the dialog then closes.
 */
class FollowUsClickListener(private val dialog: FollowUsDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) {
            val link = if (kind == 1) "https://www.youtube.com/@sampleapp" else "https://www.tiktok.com/@sampleapp"
            runCatching { view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
        }
        dialog.dismiss()
    }
}
