package com.velnolix.basekt.view

import android.view.View

/** TextDialog's buttons: 0 the left one (firstListener), any other the right one (secondListener); the dialog closes first. */
class TextDialogButtonListener(val dialog: TextDialog, val button: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        (if (button == 0) dialog.firstListener else dialog.secondListener)?.invoke()
    }
}
