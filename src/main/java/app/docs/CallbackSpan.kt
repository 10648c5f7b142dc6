package app.docs

import android.text.style.ClickableSpan
import android.view.View

/** A link in a text; a click goes to [callback], which release clears. */
class CallbackSpan(var callback: ((View) -> Unit)?) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback?.invoke(widget)
    }
}
