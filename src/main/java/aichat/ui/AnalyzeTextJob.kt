/*
 * Sends one page's text to the Pdf/Analyze endpoint and appends one AiChatAnalyze record to the
 * caller's list for each returned item that has data. A record holds the matched substring, its
 * offsets, its usage, the flattened float values, the file id and the current OCR mode. Nothing is
 * added if the scope was cancelled during the request.
 */
package aichat.ui

import app.model.AiChatAnalyze
import app.pdf.edit.AnnotationHolder
import app.util3.LogUtils
import app.util3.toJson
import com.velnolix.net.parser.ResponseParser
import com.ralvalor.pdfeditorandriod.aichat.bean.Analyze
import com.ralvalor.pdfeditorandriod.aichat.bean.AnalyzeRq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.tryAwait

class AnalyzeTextJob(
    private val pageText: String,
    private val pageRowIds: MutableList<AiChatAnalyze>,
    private val currentPage: Int,
    private val owner: AiChatPanel
) {

    suspend fun run(scope: CoroutineScope) {
        val response = RxHttp.postJson("Pdf/Analyze")
            .addAll(AnalyzeRq(pageText).toJson())
            .toAwait(ResponseParser<Analyze>(Analyze::class.java))
            .tryAwait()
        if (!scope.isActive) return
        // A failed request gives null from tryAwait, so failures add nothing.
        if (response == null || response.items.isEmpty()) return

        for (ansewrs in response.items) {
            if (ansewrs.data.isEmpty()) continue
            // A bad index in one item is swallowed here, so later items are still stored.
            runCatching {
                // The end is clamped to the text, so index 90 and length 20 on 100 characters give
                // end 100.
                val end =
                    (ansewrs.textIndex + ansewrs.textLength).coerceAtMost(pageText.length)
                val selectTexts = pageText.substring(ansewrs.textIndex, end)
                LogUtils.error(selectTexts)
                val lst = mutableListOf<Float>()
                for (answers in ansewrs.data) {
                    answers.values.mapTo(lst) { it.toFloat() }
                }
                pageRowIds += AiChatAnalyze(
                    currentPage,
                    selectTexts,
                    ansewrs.textIndex,
                    ansewrs.textLength,
                    ansewrs.usage,
                    lst,
                    owner.fileTable.id,
                    AnnotationHolder.state.ocrMode,
                    0L
                )
            }
        }
    }
}
