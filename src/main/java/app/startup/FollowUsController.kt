/*
 * Fills a result-callback slot with the rating flow. It reports availability from Google Play
 * services, passes the listener to RateManager and fetches config, shows the follow-us dialog, and
 * forwards results and analytics events.
 */
package app.startup

import android.os.Bundle
import app.analytics.ActivityAnalyticsMap
import app.base2.AppContext
import app.callback.ResultCallback
import app.activity.ActivityHolder
import com.velnolix.google.follow.view.FollowUsDialog
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.launch
import rate.RateConfigFetcher
import rate.RateManager

class FollowUsController : ResultCallback {

    private var googlePlayAvailable: Boolean? = null

    override fun isEnabled(): Boolean {
        // The Play services check runs only once, and later calls reuse the cached answer; a
        // status of 0 counts as available.
        if (googlePlayAvailable == null) {
            googlePlayAvailable =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppContext.get(), GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0
        }
        return googlePlayAvailable ?: false
    }

    override fun setListener(callback: (() -> Unit)?) {
        RateManager.listener = callback
        // If there is no current scope, no fetch starts.
        ActivityHolder.currentScope()?.launch { RateConfigFetcher().fetch() }
    }

    override fun start() {
        if (ActivityHolder.currentActivity() != null) {
            FollowUsDialog().show(ActivityHolder.currentActivity()!!.supportFragmentManager, "FollowUsDialog")
        }
    }

    override fun stop() {}

    override fun sendResult(result: Long?, id: (() -> Unit)?) {
        RateManager.sendResult(result, id)
    }

    override fun onMessage(key: String, params: Bundle?) {
        // Any failure while logging is swallowed, and nothing is logged without a matching
        // analytics entry.
        runCatching {
            ActivityAnalyticsMap.analytics[ActivityHolder.currentActivity()]
                ?.logEvent(key, params)
        }
    }
}
