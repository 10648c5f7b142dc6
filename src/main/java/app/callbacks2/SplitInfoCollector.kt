/*
 * Feeds the activity's split-layout updates into the expand listener, suspending while the flow is
 * collected.
 */
package app.callbacks2

import androidx.window.embedding.SplitController

class SplitInfoCollector(private val activity: com.ralvalor.pdfeditorandriod.activity.AiActivity) {
    suspend fun collect() {
        SplitController.getInstance(activity).splitInfoList(activity)
            .collect(SplitExpandListener(activity))
    }
}
