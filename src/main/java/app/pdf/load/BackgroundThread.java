/*
 * A HandlerThread with a shared static instance, handler and ready flag. post forwards work to the
 * handler only after ready is set, and removeAll clears whatever is still queued. Both reach
 * handler directly, so it must be assigned before removeAll is called.
 */
package app.pdf.load;

import android.os.Handler;
import android.os.HandlerThread;

public final class BackgroundThread extends HandlerThread {
    public static BackgroundThread instance;
    public static Handler handler;
    public static boolean ready;

    public BackgroundThread(String name, int priority) {
        super(name, priority);
    }

    public static void removeAll() {
        // A null token removes every pending callback and message, whatever posted it.
        handler.removeCallbacksAndMessages(null);
    }

    public static void post(Runnable runnable) {
        // Tasks posted before the handler is ready are dropped.
        if (ready) {
            handler.post(runnable);
        }
    }
}
