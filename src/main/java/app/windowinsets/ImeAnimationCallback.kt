/*
 * Moves a view clear of the soft keyboard while the keyboard animates, either through bottom
 * padding or through translationY. onStart records whether the keyboard is becoming visible, the
 * running animation and the anchor's bottom edge in window coordinates. onProgress reads those Ref
 * holders on each frame to shift the view, and onEnd reports the final visibility. Because the Ref
 * objects are passed in, this state is shared with the code that built the callback and outlives
 * any single animation.
 */
package app.windowinsets

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

internal class ImeAnimationCallback(
    private val anchorView: View?,
    private val paddedView: View?,
    private var imeVisible: Ref.BooleanRef,
    private var window: Window,
    private var animationRef: Ref.ObjectRef<WindowInsetsAnimationCompat?>,
    private var wasFocused: Ref.BooleanRef,
    private var focusedView: View?,
    private var animationBottom: Ref.IntRef,
    private var onEnd: ((Boolean) -> Unit)?,
    private val offset: Int,
    private val usePadding: Boolean,
    private var translation: Ref.FloatRef,
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
    /**
     * The callback fires only when the focus check from the last show passed.
     */
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        super.onEnd(animation)
        if (wasFocused.element) {
            val onEnd = onEnd
            onEnd?.invoke(imeVisible.element)
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        // Until onStart has stored an animation, insets pass through unchanged.
        val fraction = animationRef.element?.fraction ?: return insets
        if (anchorView == null) {
            return insets
        }
        val paddedView = paddedView ?: return insets
        if (!wasFocused.element) {
            return insets
        }
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val bottom = window.decorView.bottom - imeHeight
        // Example: decor bottom 2000 and IME 800 give bottom 1200; with anchor bottom 1400 and
        // offset 16, value is -216, giving padding 216 or translationY -216.
        if (imeVisible.element && bottom < animationBottom.element) {
            val value = (bottom - animationBottom.element - offset).toFloat()
            if (usePadding) {
                paddedView.setPadding(0, 0, 0, -value.toInt())
                translation.element = -value
            } else {
                paddedView.translationY = value
                translation.element = value
            }
        } else if (!imeVisible.element) {
            // On hide, the stored shift starts at half its size at fraction 0 and reaches zero at
            // fraction 0.5. The clamp then holds it at zero for the rest of the animation.
            if (usePadding) {
                paddedView.setPadding(
                    0,
                    0,
                    0,
                    max(translation.element - (translation.element * (fraction + 0.5f)), 0f).toInt()
                )
            } else {
                paddedView.translationY =
                    min(translation.element - (translation.element * (fraction + 0.5f)), 0f)
            }
        }
        return insets
    }

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat
    ): WindowInsetsAnimationCompat.BoundsCompat {
        val anchorView = anchorView ?: return bounds
        paddedView ?: return bounds
        imeVisible.element = ViewCompat.getRootWindowInsets(window.decorView)
            ?.isVisible(WindowInsetsCompat.Type.ime())
            ?: false
        animationRef.element = animation
        // wasFocused is updated only when the keyboard appears, so a hide animation reuses the
        // value from the last show; with no focusedView it counts as focused.
        if (imeVisible.element) {
            wasFocused.element = focusedView?.hasFocus() ?: true
        }
        if (imeVisible.element) {
            val anchorCoords = IntArray(2)
            anchorView.getLocationInWindow(anchorCoords)
            val anchorBottom = anchorCoords[1] + anchorView.height
            animationBottom.element = anchorBottom
        }
        return bounds
    }
}
