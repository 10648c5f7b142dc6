/*
 * Registers an ActivityTracker for activity lifecycle events when the application is created,
 * acting as a PluginService whose other lifecycle hooks are all left empty.
 */
package app.startup

import android.content.Context
import android.content.res.Configuration
import app.base.PluginService
import app.base2.AppContext
import app.lifecycle.ActivityTracker

class AppLifecycleCallbacks : PluginService {
    override fun onCreate() {
        AppContext.get()
            .registerActivityLifecycleCallbacks(ActivityTracker(1))
    }

    override fun onPostCreate() {}
    override fun onConfigurationChanged(newConfig: Configuration) {}
    override fun onTerminate() {}
    override fun onLowMemory() {}
    override fun attachBaseContext(context: Context) {}
    override fun onTrimMemory(level: Int) {}
}
