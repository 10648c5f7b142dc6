/*
 * Watches lifecycle events for a single host activity and forwards that activity's pause and
 * destroy events to a callback. Events for any other activity fail the identity checks and are
 * ignored. On destroy the callback fires one last time, the watcher unregisters itself and forgets
 * the host, so no later event matches.
 */
package toast;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    public Activity hostActivity;
    public ActivityCallback callback;
    public Application application;

    /**
     * Clears the callback first so that no event arriving during or after unregistration reaches
     * it. Unregistering on the Activity itself needs API level 29; older levels go through the
     * Application instead.
     */
    public final void unregister() {
        this.callback = null;
        final Activity hostActivity = this.hostActivity;
        if (hostActivity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            hostActivity.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)this);
        }
        else {
            final Application application = hostActivity.getApplication();
            final ActivityWatcher activityWatcher = this;
            application.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)activityWatcher);
        }
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        // Reference comparison, so only the exact host instance counts.
        if (this.hostActivity != activity) {
            return;
        }
        final ActivityCallback callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
        // Must come after the invoke above, because unregister sets the callback field to null.
        this.unregister();
        this.hostActivity = null;
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        // Pausing fires the callback without unregistering, so it can fire on every pause until
        // the host is destroyed.
        if (this.hostActivity != activity) {
            return;
        }
        final ActivityCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        callback.invoke();
    }
}
