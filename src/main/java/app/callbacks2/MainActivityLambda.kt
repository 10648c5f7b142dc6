/*
 * Back action for the main screen. Mode 0 builds a BackPressCallback with argument 4, and any
 * other mode finishes the activity.
 */
package app.callbacks2

import com.ralvalor.pdfeditorandriod.activity.MainActivity

class MainActivityLambda(
    val activity: MainActivity,
    val mode: Int
): () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> {
            BackPressCallback(activity, 4)
        }

        else -> {
            activity.finish()
        }
    }
}
