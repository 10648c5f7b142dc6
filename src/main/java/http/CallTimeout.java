/*
 * Forwards the k() hook of d_2 to the wrapped call's d() method.
 */
package http;

import http.i;
import rc.d_2;

public final class CallTimeout extends d_2 {
    public final i call;

    public CallTimeout(i call1) {
        call = call1;
    }

    @Override
    public void k() {
        call.d();
    }
}
