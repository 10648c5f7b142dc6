/*
 * Feeds each split-layout info list from Jetpack WindowManager to SplitLayoutCollector; run stays
 * suspended while the flow is collected.
 */
package app.callbacks2

import androidx.window.embedding.SplitController
import com.ralvalor.pdfeditorandriod.activity.PdfActivity

class PdfSplitInfoCollector(
    private val activity: PdfActivity,
) {
    suspend fun run() {
        SplitController.getInstance(activity)
            .splitInfoList(activity)
            .collect(SplitLayoutCollector(activity))
    }
}
