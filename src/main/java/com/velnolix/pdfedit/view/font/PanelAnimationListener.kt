package com.velnolix.pdfedit.view.font

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** End of a font-sheet slide: tag 0/2 (colour/family panel in) hides the base panel, 1/3 (panel out) hides that panel. */
class PanelAnimationListener(val sheet: FontBottomView, val tag: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (tag) {
            0, 2 -> sheet.baseInfoLayout.visibility = View.GONE
            1 -> sheet.colorControlLayout.visibility = View.GONE
            else -> sheet.familyControlLayout.visibility = View.GONE
        }
    }
}
