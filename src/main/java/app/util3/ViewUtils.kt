package app.util3

import android.view.View

/**
 * Visibility helpers: shown is VISIBLE; hidden is GONE, or INVISIBLE where the caller keeps the space.
 */
object ViewUtils {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun visibleOrInvisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

    /** Shows a loading overlay above its siblings. */
    @JvmStatic
    fun showLoading(view: View?) {
        show(view)
        view?.bringToFront()
    }

    @JvmStatic
    fun hideLoading(view: View?) = hide(view)
}
