/*
 * Holds the state that queued toasts share: the scheduling mode, the time of the last queued toast
 * and a token object used to tag main-thread posts.
 */
package toast;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import toast2.ClickHandler;

public class ToastStore implements ClickHandler
{
    public final int mode;
    public volatile long lastShownAt;

    public Application application;
    public WeakReference activityRef;

    /**
     * Token passed to postAtTime and removeCallbacksAndMessages, so a cancel removes only posts
     * tagged with it.
     */
    public final Object lock = new Object();
    /**
     * Static, so every store posts to the same main-looper handler.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public ToastStore() {
        this.mode = 0;
    }

    public Activity currentActivity() {
        return (Activity) ActivityHolder.getInstance().activity;
    }
}
