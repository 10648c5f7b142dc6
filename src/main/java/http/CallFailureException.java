/*
 * Unchecked wrapper around an IOException. It keeps the exception both in a final cause field and
 * in a reassignable pendingCause field that starts out equal to it.
 */
package http;

import java.io.IOException;

public final class CallFailureException extends RuntimeException {
    public final IOException cause;

    public IOException pendingCause;

    public CallFailureException(IOException cause1) {
        super(cause1);
        cause = cause1;
        pendingCause = cause1;
    }

}
