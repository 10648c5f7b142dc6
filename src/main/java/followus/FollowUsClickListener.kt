package followus

import android.content.Intent
import android.net.Uri
import android.view.View
import com.velnolix.google.follow.view.FollowUsDialog
import rate.RateManager

/**
 * The follow-us dialog's controls by [kind]: 0 the star rates the app, 1 follows and 2 subscribes
 * on the app's TikTok and YouTube pages (CommunityDialog's links); the dialog then closes.
 */
class FollowUsClickListener(private val dialog: FollowUsDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            RateManager.showRate(null, null)
        } else {
            val link = if (kind == 1) "https://www.tiktok.com/@sampleapp" else "https://www.youtube.com/@sampleapp"
            runCatching { view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
        }
        dialog.dismiss()
    }
}
