/*
 * Contract for attaching to an activity or fragment, suspending until a result arrives through the
 * Kotlin continuation, and registering a Uri handler alongside a back action.
 */
package activity;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import kotlin.coroutines.Continuation;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
public interface ComponentBinder {
    void attachActivity(ComponentActivity componentActivity);

    void attachFragment(Fragment fragment);

    Object awaitResult(ComponentActivity componentActivity, Continuation continuation);

    void register(Function1<Uri, Unit> action, Function0<Object> backAction);
}
