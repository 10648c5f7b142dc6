/*
 * Declares a callback contract with a listener, an enabled check, start and stop, flagged result
 * sending and bundled message delivery.
 */
package app.callback;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ResultCallback {
    void setListener(Function0<Unit> action2);

    boolean isEnabled();

    void start();

    void sendResult(Long flag, Function0<Unit> action2);

    void onMessage(String message, Bundle bundle);

    void stop();
}
