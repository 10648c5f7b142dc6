/*
 * Suspending wrapper that hands an incoming intent straight to the preview activity's
 * handleIntent.
 */
package app.callbacks2

import android.content.Intent
import com.ralvalor.pdfeditorandriod.activity.ImagePreViewActivity

suspend fun imagePreviewCoroutine(activity: ImagePreViewActivity, intent: Intent) {
    activity.handleIntent(intent)
}
