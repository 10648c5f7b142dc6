/*
 * Collects the activity's split-layout updates from SplitController and hands each list to a
 * SplitLayoutCollector, suspending while it collects.
 */
package app.callbacks2

import androidx.window.embedding.SplitController
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity

/** 收集 SplitInfo 列表并交给 SplitLayoutCollector 处理 */
suspend fun splitInfoCollectorCoroutine(activity: PdfSearchActivity) {
    SplitController.getInstance(activity).splitInfoList(activity).collect(SplitLayoutCollector(activity))
}
