package stubs.pdfsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the pdfsdk stand-in (see ShadowPDFCore): the native handles, as ids of the Java objects
 * that stand behind them. 0 is no handle.
 */
final class Handles {
    private static final Map<Long, Object> OBJECTS = new HashMap<>();
    private static long last;

    static synchronized long put(Object object) {
        OBJECTS.put(++last, object);
        return last;
    }

    static synchronized Object get(long handle) {
        return OBJECTS.get(handle);
    }

    static synchronized Object remove(long handle) {
        return OBJECTS.remove(handle);
    }
}
