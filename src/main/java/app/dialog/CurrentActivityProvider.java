/*
 * Supplies the ToastStore base with whatever activity ActivityHolder currently reports.
 */
package app.dialog;

import android.app.Activity;

import app.activity.ActivityHolder;
import toast.ToastStore;

public final class CurrentActivityProvider extends ToastStore {
    @Override
    public final Activity currentActivity() {
        return ActivityHolder.currentActivity();
    }
}
