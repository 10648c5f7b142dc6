/*
 * Keeps per-activity bookkeeping from lifecycle callbacks, with mode choosing one of two jobs; the
 * other four callbacks are empty. In mode 0 it mirrors the app's own activities into
 * ActivityHolder.activities on creation and removes them on destruction, putting the root activity
 * of the current task at the front. Any other mode stores a FirebaseAnalytics instance per
 * activity in ActivityAnalyticsMap and drops that entry when the activity is destroyed. Errors
 * raised inside the tracking try blocks are swallowed.
 */
package app.lifecycle

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics.ActivityAnalyticsMap
import com.google.firebase.FirebaseApp
import app.base2.AppContext
import app.util3.LogUtils
import app.activity.ActivityHolder
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    val mode: Int

    constructor(mode: Int) {
        this.mode = mode
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when (this.mode) {
            0 -> {
                val packageName = activity.packageName
                val context = AppContext.get()
                if (packageName == context.packageName) {
                    val name = activity.javaClass.name
                    // Class names starting with com.google or android are skipped and never enter
                    // the list.
                    if (!name.startsWith("com.google") && !name.startsWith("android")) {
                        LogUtils.debug("onActivityCreated " + activity.javaClass.simpleName)
                        try {
                            val appContext = AppContext.get()
                            val activityManager = appContext.getSystemService("activity") as ActivityManager
                            // Only the first returned task is read; its base activity is the one
                            // compared below.
                            val runningTasks = activityManager.getRunningTasks(100)
                            var pair: Pair<ComponentName?, ComponentName?>? = null
                            if (runningTasks.isNotEmpty()) {
                                val runningTaskInfo = runningTasks.iterator().next()
                                pair = Pair(runningTaskInfo.baseActivity, runningTaskInfo.topActivity)
                            }
                            if (pair != null) {
                                val baseActivity = pair.first
                                // The task's root activity goes to the front unless it is already there
                                if (activity.componentName == baseActivity) {
                                    val linkedList = ActivityHolder.activities
                                    val firstActivity = linkedList.getOrNull(0) as Activity?
                                    if (baseActivity == firstActivity?.componentName) {
                                        ActivityHolder.activities.add(activity)
                                        return
                                    } else {
                                        linkedList.addFirst(activity)
                                        return
                                    }
                                }
                            }
                        } catch (th: Throwable) {
                            // failures are ignored
                        }
                        // Reached for non-root activities, when no task is reported, or after any
                        // exception, so the activity is still appended.
                        ActivityHolder.activities.add(activity)
                        return
                    }
                }
            }
            else -> {
                try {
                    val actMap = ActivityAnalyticsMap.analytics
                    // FirebaseAnalytics keeps one shared instance; FirebaseApp throws before it is
                    // initialised, into the catch.
                    val analytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
                    actMap.put(activity, analytics)
                } catch (th: Throwable) {
                    // failures are ignored
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (this.mode) {
            0 -> {
                val packageName = activity.packageName
                val context = AppContext.get()
                if (packageName == context.packageName) {
                    LogUtils.debug("onActivityDestroyed " + activity.javaClass.simpleName)
                    // Removal skips the name filter used on creation, so it is attempted for every
                    // activity of the package.
                    ActivityHolder.activities.remove(activity)
                }
            }
            else -> {
                try {
                    // Dropping the entry stops the map from keeping a destroyed activity
                    // reachable.
                    ActivityAnalyticsMap.analytics.remove(activity)
                } catch (th: Throwable) {
                    // failures are ignored
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }
}
