package app.analytics

import android.app.Activity
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.WeakHashMap

/** The analytics instance of each open activity, kept by ActivityTracker. */
object ActivityAnalyticsMap {
    @JvmField
    val analytics = WeakHashMap<Activity, FirebaseAnalytics>()
}
