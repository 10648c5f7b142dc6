package util

import android.view.View
import app.util3.ViewUtils

/** View visibility as extensions over ViewUtils: show is VISIBLE, hide GONE, invisible INVISIBLE. */
fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.invisible() = ViewUtils.invisible(this)

fun View.showIf(visible: Boolean) = ViewUtils.setVisible(this, visible)
