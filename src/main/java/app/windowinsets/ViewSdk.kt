/*
 * Reports whether the device runs API 29 (Q) or newer.
 */
package app.windowinsets

import android.os.Build
import android.view.View

fun View.isApi29OrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
