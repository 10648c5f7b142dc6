package app.base;

import android.content.Context;
import android.content.res.Configuration;

/**
 * A start-up service that PluginApplication loads through ServiceLoader
 * (META-INF/services/app.base.PluginService) and hands the Application's callbacks to.
 * onPostCreate runs after onCreate, in the main process only.
 */
public interface PluginService {
    default void attachBaseContext(Context context) {}

    default void onCreate() {}

    default void onPostCreate() {}

    default void onConfigurationChanged(Configuration newConfig) {}

    default void onLowMemory() {}

    default void onTerminate() {}

    default void onTrimMemory(int level) {}
}
