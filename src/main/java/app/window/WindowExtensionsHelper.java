package app.window;

import androidx.window.layout.adapter.WindowBackend;

public abstract class WindowExtensionsHelper {
    /**
     * Holds no state to clear, so reset does nothing.
     */
    public static void reset() {}

    // No backend is reported as supported.
    public static boolean isBackendSupported(WindowBackend backend) {
        return false;
    }
}
