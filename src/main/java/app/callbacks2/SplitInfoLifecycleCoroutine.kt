/*
 * Restarts split-info collection each time the activity reaches STARTED and cancels it when the
 * activity falls below STARTED.
 */
package app.callbacks2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity

/** 在 STARTED 状态下重复收集 SplitInfo */
suspend fun splitInfoLifecycleCoroutine(activity: PdfSearchActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        splitInfoCollectorCoroutine(activity)
    }
}
