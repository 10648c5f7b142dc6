/*
 * Shows a view in its own window above an activity and removes it again. attachOverlay adds it now
 * if the activity's decor view is attached and otherwise posts a DispatchRunnable to that decor
 * view; addToWindow wraps the view in a new full-size FrameLayout added to the activity's
 * WindowManager; detachFromWindow removes that wrapper, finding the activity through the view's
 * OverlayTag.
 */
package app.util3;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import l5.DispatchRunnable;
import m7.OverlayTheme;
import app.ui.OverlayTag;
import app.heartbeat.ComponentProvider;

public abstract class OverlayUtils {
    public static void detachFromWindow(View view) {
        OverlayTag tag = (OverlayTag) view.getTag();
        // With no tag or no activity there is no window manager to ask, so nothing is removed.
        if (tag == null || tag.getActivity() == null) {
            return;
        }
        WindowManager windowManager = (WindowManager)tag.getActivity().getSystemService("window");
        // Removes the parent because addToWindow adds the wrapping FrameLayout, not the view
        // itself, to the window manager; removeViewImmediate removes it synchronously.
        windowManager.removeViewImmediate((View)view.getParent());
    }

    public static void attachOverlay(Activity activity, View view) {
        try {
            if (activity.getWindow().getDecorView().isAttachedToWindow()) {
                addToWindow(activity, view);
            } else {
                activity.getWindow().getDecorView().post(new DispatchRunnable(23,activity,view));
            }
        } catch (Exception ex) {
            // A null activity makes getWindow throw, so that case ends here silently; any other
            // failure falls back to adding directly unless the activity is destroyed.
            if (activity == null) {
                return;
            }
            if (!activity.isDestroyed()) {
                addToWindow(activity, view);
            }
        }
    }

    public static void addToWindow(Activity activity, View view) {
        // reading the field makes sure OverlayTheme is initialized
        ComponentProvider componentProvider = OverlayTheme.DEFAULT;
        FrameLayout container = new FrameLayout(activity);
        // A view can have only one parent, so it is detached from any previous one before being
        // put into the new container.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new FrameLayout.LayoutParams(-1, -1));
        WindowManager wm = (WindowManager) activity.getSystemService("window");
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity    = Gravity.CENTER_VERTICAL;
        params.format     = PixelFormat.TRANSPARENT;
        params.type       = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        params.flags      = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            androidx.core.view.accessibility.a_2.q(params);
        }
        wm.addView(container, params);
    }
}
