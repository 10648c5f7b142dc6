/*
 * Puts a document summary into the last chat row. A summary already cached for this file and OCR
 * mode is shown as is. Otherwise the stored page analyses are rebuilt into page texts, added to
 * the request, and streamed from Pdf/GetSummary through SummaryCallback. Any failure shows the
 * summarize-failed string. On every path input is set disabled and the send box is cleared.
 */
package aichat.ui

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.drake.brv.BindingAdapter
import app.db.AppDatabase
import app.db.dao.QueryCallable
import app.model.AiChatAnalyze
import app.model.AiSummery
import app.pdf.edit.AnnotationHolder
import app.util3.toJson
import app.util3.ResourceUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatPdfPages
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatRq
import com.velnolix.net.parser.GPTParser
import kotlin.jvm.internal.Ref
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.tryAwait

class SummarizeJob(private val owner: AiChatPanel, private val request: ChatRq) {

    suspend fun run() {
        val adp: BindingAdapter = owner.adapter!!
        // Replies go to the last adapter item as it stands when the job starts.
        val pos = adp.itemCount - 1
        runCatching {
            val dao = AppDatabase.aiSummeryDim()
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM AiSummery WHERE AiSummery.file_id = ? AND AiSummery.is_ocr = ?",
                2
            )
            query.bindLong(1, owner.fileTable.id)
            query.bindLong(2, (if (AnnotationHolder.state.ocrMode) 1 else 0).toLong())
            val signal = createCancellationSignal()
            // The nullable cast lets a missing row fall through to a fresh request.
            val cached = CoroutinesRoom.execute(
                dao.database, false, signal, QueryCallable(dao, query, 1)
            ) as AiSummery?
            if (cached != null) {
                owner.refreshMessage(pos, cached.content)
                owner.setInputEnabled(false)
                owner.dataBinding.etSend.setText("")
                // The shared cleanup after runCatching still runs after this return.
                return@runCatching
            }

            val all = ChatHelper.refreshCache(owner.fileTable.id)
            ChatHelper.currentList = all
            // A null from refreshCache throws here and ends in the failure message.
            val sorted = all!!.sortedBy { it.pageId }
            val pageMap = LinkedHashMap<Int, MutableList<AiChatAnalyze>>()
            var charCount = 0
            // only the first 4000 units of analyzed text go into the summary request
            for (item in sorted) {
                // The count keeps growing past the cap, so once it is exceeded every later item is
                // dropped. For example, usages 3000, 1500 and 800 keep only the first.
                charCount += item.usage
                if (charCount <= 4000) {
                    pageMap.getOrPut(item.pageId) { mutableListOf() }.add(item)
                }
            }

            // If the request has no pdf, pages is null and the built texts are discarded.
            val pages = request.pdf?.pages
            for ((pageId, analyzes) in pageMap) {
                if (analyzes.size > 1) {
                    // Pieces within a page join in text order, so indices 120 then 40 become 40
                    // then 120.
                    analyzes.sortBy { it.textIndex }
                }
                var pageText = ""
                for (a in analyzes) {
                    pageText += a.text
                }
                pages?.add(ChatPdfPages(pageId, pageText))
            }

            // Each streamed chunk overwrites this flag, so the last chunk decides whether the
            // message is saved.
            val isSuccess = Ref.BooleanRef().apply { element = true }
            val msg = owner.adapter?.getModelOrNull<ChatMessage>(pos)
            val result = RxHttp.postJson("Pdf/GetSummary")
                .addAll(request.toJson())
                .toAwait(GPTParser(SummaryCallback(isSuccess, owner, msg, pos)))
                .tryAwait()

            // A null from tryAwait, meaning a request error, or a false result shows the failure
            // text.
            if (result != true) {
                owner.refreshMessage(pos, ResourceUtils.getString(R.string.ai_chat_summarize_failed))
            } else if (isSuccess.element) {
                owner.saveMessageToDb(msg)
            }
        }.onFailure {
            owner.refreshMessage(pos, ResourceUtils.getString(R.string.ai_chat_summarize_failed))
        }
        owner.setInputEnabled(false)
        owner.dataBinding.etSend.setText("")
    }
}
