/*
 * Static entry point for showing short messages. init must run first: it records the Application,
 * registers the activity holder, and creates the shared store and a default view factory. show
 * builds a RefreshHandler, fills its unset parts from these statics, may log the caller and picks
 * a duration from the message length. It then posts a DispatchTask to the main-thread handler at
 * least 200 ms ahead. In mode 0 each new message cancels the pending one; in mode 1 messages are
 * spaced out by their duration.
 */
package toast;

import android.app.Application;
import android.os.SystemClock;
import android.util.Log;

import dispatch.DispatchTask;
import toast2.ClickHandler;
import toast2.ToastViewFactory;
import toastkit.RefreshHandler;
import views.ViewFactory;

import java.lang.reflect.Modifier;

public abstract class Toaster
{
    /**
     * Computed on the first show and then reused.
     */
    public static Boolean debuggable;
    public static ToastViewFactory policy;
    public static ClickHandler store;
    public static Application application;
    public static ToastInterceptor defaultHandler;

    /**
     * Does nothing once application, store and policy are all set. Otherwise it replaces
     * application and store, registers lifecycle callbacks only for a non-null application and
     * keeps any existing policy.
     */
    public static void init(final Application application) {
        final ToastViewFactory policy = Toaster.policy;
        if (Toaster.application == null || store == null || policy == null) {
            Toaster.application = application;
            final ActivityHolder activityHolder = ActivityHolder.getInstance();
            if (application != null) {
                application.registerActivityLifecycleCallbacks(activityHolder);
            }
            final ToastStore store = new ToastStore();
            Toaster.store = (ClickHandler)store;
            ((ToastStore)store).application = Toaster.application;
            if (policy == null) {
                Toaster.policy = (ToastViewFactory)new ViewFactory(21);
            }
        }
    }

    public static void show(final CharSequence message) {
        final RefreshHandler refreshHandler = new RefreshHandler();
        refreshHandler.duration = -1;
        refreshHandler.message = message;
        // Checked before the empty-message return, so calling show before init throws even when
        // the text is empty.
        if (Toaster.application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        if (message == null || message.length() == 0) {
            return;
        }
        if (refreshHandler.store == null) {
            refreshHandler.store = (ClickHandler) Toaster.store;
        }
        if (refreshHandler.handler == null) {
            // Created once, on first need, and shared by all later calls.
            if (Toaster.defaultHandler == null) {
                Toaster.defaultHandler = new ToastInterceptor();
            }
            refreshHandler.handler = Toaster.defaultHandler;
        }
        if (refreshHandler.viewFactory == null) {
            refreshHandler.viewFactory = Toaster.policy;
        }
        if (Toaster.debuggable == null) {
            if (Toaster.application == null) {
                throw new IllegalStateException("Toaster has not been initialized");
            }
            // Bit 0x2 of ApplicationInfo.flags is FLAG_DEBUGGABLE.
            Toaster.debuggable = (boolean)((Toaster.application.getApplicationInfo().flags & 0x2) != 0x0);
        }
        // In debuggable builds, log the message with the location of the first concrete caller outside the toast classes
        if (Toaster.debuggable) {
            final StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            for (int length = stackTrace.length, i = 0; i < length; ++i) {
                final StackTraceElement stackTraceElement = stackTrace[i];
                // Frames without a positive line number are skipped.
                if (stackTraceElement.getLineNumber() > 0) {
                    final int lineNumber = ((StackTraceElement)stackTraceElement).getLineNumber();
                    final String className = ((StackTraceElement)stackTraceElement).getClassName();
                    try {
                        final Class<?> forName = (Class<?>)Class.forName(className);
                        // Skips ToastInterceptor types, Toaster itself, interfaces and abstract
                        // classes; the first frame that passes is logged and ends the loop.
                        if (!ToastInterceptor.class.isAssignableFrom(forName) && !Toaster.class.equals((Object)forName) && !((Class)forName).isInterface() && !Modifier.isAbstract(((Class)forName).getModifiers())) {
                            Log.i("Toaster", "(" + ((StackTraceElement)stackTraceElement).getFileName() + ":" + lineNumber + ") " + message.toString());
                            break;
                        }
                        continue;
                    }
                    catch (ClassNotFoundException ex) {
                        // A class that cannot be loaded is reported, and the loop moves on to the
                        // next frame.
                        ex.printStackTrace();
                    }
                }
            }
        }
        // Always true here because duration was set to -1 above. For example, a 25-character
        // message gets 1 and a 20-character one gets 0.
        if (refreshHandler.duration == -1) {
            refreshHandler.duration = ((((CharSequence) refreshHandler.message).length() > 20) ? 1 : 0);
        }
        final ClickHandler store = (ClickHandler)refreshHandler.store;
        final ToastStore toastStore = (ToastStore)store;
        // The store must be a ToastStore, or the cast throws ClassCastException. Its constructor
        // sets mode 0, and a mode other than 0 or 1 posts nothing.
        final int mode = toastStore.mode;
        if (mode != 0) {
            if (mode == 1) {
                // Queue after the previous toast has been shown for its duration
                int convertIndex = 0;
                long max;
                long uptimeMillis = max = SystemClock.uptimeMillis() + 200L;
                // Spacing is 1000 ms for duration 0 and 1500 ms for duration 1.
                if (refreshHandler.duration == 0) {
                    convertIndex = 1000;
                }
                else if (refreshHandler.duration == 1) {
                    convertIndex = 1500;
                }
                // Example: now is 10000, so max is 10200; with lastShownAt 10000 and duration 1
                // the target 11500 is later, so the toast is posted for 11500.
                if (max < toastStore.lastShownAt + convertIndex) {
                    uptimeMillis = toastStore.lastShownAt + convertIndex;
                }
                android.os.Handler handler = ToastStore.handler;
                final Object lock = toastStore.lock;
                final RefreshHandler refreshHandler2 = refreshHandler;
                handler.postAtTime((Runnable)new DispatchTask(toastStore, refreshHandler2, 21, false), lock, uptimeMillis);
                // Recorded so the next queued toast is spaced after this one.
                toastStore.lastShownAt = uptimeMillis;
            }
        }
        else {
            // Replace any pending toast
            ToastStore.handler.removeCallbacksAndMessages(toastStore.lock);
            // The 200 ms delay gives a later show call time to cancel this post through the same
            // token.
            final long uptimeMillis2 = SystemClock.uptimeMillis() + 200L;
            final Object lock2 = toastStore.lock;
            final RefreshHandler refreshHandler3 = refreshHandler;
            ToastStore.handler.postAtTime((Runnable)new DispatchTask(toastStore, refreshHandler3, 21, false), lock2, uptimeMillis2);
        }
    }

    // Maps a zero-based index to its value in 1..3, falling back to 1
    public static int convertIndex(final int n) {
        // For example, 0 gives 1 and 2 gives 3, while 3 or -1 match nothing and also give 1.
        for (final int n2 : new int[] { 1, 2, 3 }) {
            if (n2 - 1 == n) {
                return n2;
            }
        }
        return 1;
    }

}
