/*
 * A lifecycle observer that closes the soft keyboard on pause, going through the host activity
 * when the source is a fragment; other owners are ignored.
 */
package app.windowinsets

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util3.hideKeyboard

class PauseObserver : LifecycleEventObserver {
    // Hides the soft keyboard whenever the observed activity or fragment is paused.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (source is Activity) {
                source.hideKeyboard()
                return
            }
            if (source is Fragment) {
                // requireActivity throws if the fragment is not attached to an activity.
                source.requireActivity().hideKeyboard()
            }
        }
    }
}
