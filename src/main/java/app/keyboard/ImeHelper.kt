package app.keyboard

import android.view.View

/** Whether the keyboard can be asked for at once: the view is attached and its window has focus. */
object ImeHelper {
    @JvmStatic
    fun canShowImeNow(view: View) = view.isAttachedToWindow && view.hasWindowFocus()
}
