/*
 * On every global layout pass, compares the keyboard's current visibility with the last seen state
 * in shown. On a change it either lifts container by translationY or resets it to zero, then
 * reports the new state to callback. The Ref flags carry state between passes, so a show is acted
 * on only once until a hide resets it.
 */
package app.windowinsets

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref

internal class SoftInputLayoutListener(
    private val anchorView: View?,
    private val container: View?,
    private val window: Window,
    private val bottomOffset: Int,
    private val matchEditText: Ref.BooleanRef,
    private val focusView: View?,
    private val shown: Ref.BooleanRef,
    private val callback: ((Boolean) -> Unit)?,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Bottom edge of the anchor view in window coordinates; 0 without anchor or container.
        val anchorTop: Int
        val anchorBottom: Int
        if (anchorView != null && container != null) {
            val coordinates = IntArray(2)
            anchorView.getLocationInWindow(coordinates)
            anchorTop = coordinates[1]
            anchorBottom = anchorTop + anchorView.height
        } else {
            anchorTop = 0
            anchorBottom = 0
        }
        val decorBottom: Int = window.decorView.bottom
        val rootInsets: WindowInsetsCompat = ViewCompat.getRootWindowInsets(window.decorView) ?: return
        val imeInsets: Insets = rootInsets.getInsets(WindowInsetsCompat.Type.ime())
        val imeVisible: Boolean = rootInsets.isVisible(WindowInsetsCompat.Type.ime())
        val imeHeight = imeInsets.bottom
        // Example: decor bottom 2000, anchor bottom 1500, IME 600 and bottomOffset 20 give -120.
        // coerceAtMost keeps only upward shifts, so a positive offset leaves the container in
        // place.
        val offset: Float = (decorBottom - anchorBottom - imeHeight - bottomOffset).toFloat()
        val callback = callback
        if (imeVisible) {
            val hasFocus = if (focusView != null) {
                focusView.hasFocus()
            } else {
                true
            }
            matchEditText.element = hasFocus
            if (!shown.element && hasFocus) {
                container?.translationY = offset.coerceAtMost(0f)
                callback?.invoke(true)
            }
            shown.element = true
        } else {
            // The reset requires the focus check from the last visible pass, so a keyboard opened
            // for another view neither resets the container nor invokes the callback.
            if (shown.element && matchEditText.element) {
                container?.translationY = 0f
                callback?.invoke(false)
            }
            shown.element = false
        }
    }
}
