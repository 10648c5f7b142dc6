/*
 * Forwards each animator frame to a target chosen by mode. Modes 0 and 1 pass the float value to a
 * DialogBox callback, and mode 1 also tracks whether the dialog is still animating. Mode 2 maps
 * the value into a MaxRelativeLayout's range and reports it to a PdfAnnotationBridge. Any other
 * mode applies an Int value as a view's height. The target type and the animated value type must
 * match the mode, or the casts throw.
 */
package ui.anim

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.annotation.bridge.PdfAnnotationBridge
import com.kongzue.dialogx.util.views.MaxRelativeLayout

/**
 * Animator update listener whose behaviour is selected by [mode].
 */
class ViewAnimationListener(val mode: Int, val target: Any) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val value: Float = animation.getAnimatedValue() as Float
                (this.target as DialogBox).callback.onProgress(value)
            }
            1 -> {
                val value: Float = animation.getAnimatedValue() as Float
                val dialog: DialogBox = (this.target as DialogListener).dialog as DialogBox
                dialog.callback.onProgress(value)
                // The dialog counts as animating until the value is exactly 1.0.
                val running: Boolean = value != 1.0f
                dialog.isAnimating = running
            }
            2 -> {
                val value: Float = animation.getAnimatedValue() as Float
                val layout = this.target as MaxRelativeLayout
                // The animated fraction maps onto the layout's range from its start to its end value.
                val duration: Long = (value * (layout.endAnimValue - layout.startAnimValue) + layout.startAnimValue).toLong()
                val listener = layout.u
                // When the layout has no listener, the computed value is dropped.
                if (listener != null) (listener as PdfAnnotationBridge).onLoadingProgress(duration)
            }
            else -> {
                // This mode needs an Int-valued animator, unlike the float-based modes above.
                val height: Int = animation.getAnimatedValue() as Int
                val view = this.target as View
                val params = view.getLayoutParams() as ViewGroup.LayoutParams
                params.height = height
                view.setLayoutParams(params)
                view.requestLayout()
            }
        }
    }
}
