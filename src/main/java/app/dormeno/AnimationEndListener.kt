/*
 * Finishes an animation on a view in one of two ways, chosen by type. In both cases the animator's
 * listeners are removed so it does not call back again. Type 0 lets the view's height return to
 * WRAP_CONTENT and runs an optional callback. Any other type hides the view and resumes a
 * suspended coroutine with true.
 */
package app.dormeno

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CancellableContinuation
import app.util3.ViewUtils
import kotlin.coroutines.resume

class AnimationEndListener(
    val view: View,
    val callback: Any?,
    val type: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when(type){
            0 ->{
                // Setting WRAP_CONTENT after the animation lets the view size itself to its
                // content instead of keeping the last animated height.
                view.layoutParams =
                    view.layoutParams.apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                animation.removeAllListeners()
                if (animation is ValueAnimator) {
                    animation.removeAllUpdateListeners()
                }
                (callback as (() -> Unit)?)?.invoke()
            }
            else ->{
                // This branch expects callback to be a CancellableContinuation<Boolean>; the cast
                // throws for anything else.
                ViewUtils.hide(view)
                animation.removeAllListeners()
                if (animation is ValueAnimator) {
                    animation.removeAllUpdateListeners()
                }
                (callback as CancellableContinuation<Boolean>).resume(true)
            }
        }

    }
}
