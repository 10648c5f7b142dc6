/*
 * Places one lazily inflated view into a ViewGroup and binds an event to it. attachTo moves the
 * view out of any old parent, adds it, calls the subclass's bind, and then records the event's and
 * view's hash codes. release decrements refCount under a lock.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import flow.AnnotHandler10B

abstract class ViewAttacher {
    var refCount = 0
    var view: View? = null
    var viewHash = 0

    constructor()

    constructor(view2: View?) {
        view = view2
    }

    fun attachTo(viewGroup: ViewGroup, `object`: Event?) {
        if (view() == null) {
            return
        }
        // Nothing happens when the view is already a child here, or when the group's tag -109
        // holds the view's toString text.
        if (view().parent == viewGroup || viewGroup.getTag(-109) == view().toString()) {
            return
        }
        // A View may have only one parent, so it is detached first; adding it while still attached
        // would throw.
        if (view().parent != null) {
            (view().parent as ViewGroup).removeView(view())
        }
        var viewGroup_LayoutParams = view().layoutParams
        // By default, -1 and -2 give a MATCH_PARENT width and a WRAP_CONTENT height.
        if (viewGroup_LayoutParams == null) {
            viewGroup_LayoutParams =
                RelativeLayout.LayoutParams(-1, -2)
        }
        viewGroup.addView(view(), viewGroup_LayoutParams)
        bind(`object`, view())
        val view2 = view()
        // object must be non-null here. The hashes are rewritten only when the event or the view
        // differs from the last recorded pair.
        if (`object`!!.hashCode() == refCount) {
            if (view2.hashCode() == viewHash) {
                return
            }
        }
        refCount = `object`.hashCode()
        viewHash = view2.hashCode()
        view()
    }

    abstract fun bind(`object`: Any?, view2: View?)

    /** The layout that view() inflates when no view was given to the constructor. */
    abstract fun layoutId(): Int

    fun release(annotHandler10B: AnnotHandler10B) {
        synchronized(this) {
            refCount--
            if (refCount == 0) {
                viewHash = 0
            }
            annotHandler10B.slot.set(null)
        }
    }

    fun view(): View {
        var view2 = view
        if (view2 == null) {
            // The subclass's layout is inflated once and cached in view. attachToRoot is false, so
            // the RelativeLayout only supplies layout params.
            view2 = LayoutInflater.from(Event.context()).inflate(
                layoutId(),
                RelativeLayout(Event.context()),
                false
            )
            view = view2
        }
        return view2!!
    }
}
