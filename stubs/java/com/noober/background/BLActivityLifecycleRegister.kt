// Stand-in for BackgroundLibrary's activity callbacks (com.noober.background, not served): the
// library injects each new activity; see BackgroundLibrary for why nothing is injected.
package com.noober.background

import android.app.Activity
import android.app.Application
import android.os.Bundle

class BLActivityLifecycleRegister : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = BackgroundLibrary.inject(activity)
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
