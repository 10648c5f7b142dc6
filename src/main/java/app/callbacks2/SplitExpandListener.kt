/*
 * Watches split-layout changes for the AI activity and acts only when the first split is of the
 * expand type. In that case it marks the activity paused and saves the AI helper's state. It then
 * opens an ask-AI dialog for the loaded PDF unless one is already showing, and finishes the
 * activity.
 */
package app.callbacks2

import androidx.window.embedding.SplitAttributes
import androidx.window.embedding.SplitInfo
import app.activity.ActivityHolder
import app.util3.LogUtils
import com.ralvalor.pdfeditorandriod.aichat.view.AskAiDialog
import kotlinx.coroutines.flow.FlowCollector

class SplitExpandListener(private val activity: com.ralvalor.pdfeditorandriod.activity.AiActivity) : FlowCollector<List<SplitInfo>> {
    override suspend fun emit(value: List<SplitInfo>) {
        // Only the first split is checked. An empty list gives null, so nothing happens beyond
        // logging.
        val splitInfo = value.firstOrNull()
        LogUtils.log("split ${splitInfo}", null)

        // Once the split is expanded, hand the document over to the ask-AI dialog and close this activity
        if (splitInfo != null && splitInfo.splitAttributes.splitType == SplitAttributes.SplitType.SPLIT_TYPE_EXPAND) {
            activity.paused = true
            activity.aiHelper?.saveState(true)
            
            val viewModel = activity.viewModel
            // This throws if the view model has no PDF view when the expand case runs.
            val pdfView = viewModel.pdfView!!
            val document = viewModel.fileTable
            val settings = viewModel.settings
            
            if (pdfView.pdfFile?.document != null && document != null) {
                val dialog = settings.askAiDialog
                if (dialog == null || !dialog.dialog.isShow()) {
                    // The dialog is created only when there is a current activity with a fragment
                    // manager.
                    if (ActivityHolder.currentActivity()?.supportFragmentManager != null) {
                        val newDialog = AskAiDialog(
                            settings,
                            pdfView,
                            pdfView.pdfFile?.document!!,
                            document
                        )
                        settings.askAiDialog = newDialog
                        ActivityHolder.currentActivity()!!.supportFragmentManager
                        newDialog.show()
                    }
                }
            }
            // The activity finishes in the expand case even when no dialog was created.
            activity.finish()
        }
    }
}
