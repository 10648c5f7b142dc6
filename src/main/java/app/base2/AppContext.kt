package app.base2

import android.app.Application

/**
 * The application, for code that has no Context at hand. BaseApplication sets it first thing in
 * attachBaseContext.
 */
object AppContext {
    private lateinit var application: Application

    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    @JvmStatic
    fun get(): Application = application
}
