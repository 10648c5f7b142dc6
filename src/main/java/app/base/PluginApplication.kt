/*
 * Forwards each Application lifecycle callback to every service in the component registry, always
 * after the framework's own handling via super. The registry is built lazily, so the services list
 * exists before any forwarding runs.
 */
package app.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.common.SynchronizedLazy
import app.provider.ProviderFactory
import app.services.ServiceRegistry

abstract class PluginApplication : Application() {

    /**
     * In this class the first read is in attachBaseContext, so the registry is created before
     * onCreate runs.
     */
    private val componentLazy: SynchronizedLazy<ServiceRegistry> = app.util3.lazy { ProviderFactory(5)() as ServiceRegistry }
    val component: ServiceRegistry by componentLazy

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        component.services.forEach { it.attachBaseContext(base) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        component.services.forEach {
            it.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate() {
        super.onCreate()
        component.services.forEach { it.onCreate() }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        component.services.forEach {
            it.onLowMemory()
        }
    }

    /**
     * onTerminate and onTrimMemory are final, so subclasses cannot drop the forwarding for these
     * two callbacks.
     */
    final override fun onTerminate() {
        super.onTerminate()
        component.services.forEach { it.onTerminate() }
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        component.services.forEach { it.onTrimMemory(level) }
    }
}
