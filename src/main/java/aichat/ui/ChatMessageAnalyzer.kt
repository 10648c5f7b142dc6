/*
 * Runs one outgoing chat message against the open PDF: it searches page text for the message, then
 * either runs a predefined action, attaches a matched action to the chat row, or sends the
 * conversation with document details through SummaryCallback. Results and failures are written to
 * the last adapter row, and input is reset afterwards whichever branch runs.
 */
package aichat.ui

import app.util3.LogUtils
import app.util3.ResourceUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.action.Summary
import com.ralvalor.pdfeditorandriod.aichat.action.ActionKt.getAction
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessageRq
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatPdf
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatRq
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean

class ChatMessageAnalyzer(
    private val panel: AiChatPanel,
    private val message: ChatMessage,
) {

    suspend fun run(scope: CoroutineScope) {
        // The row being answered is the last one in the adapter, so with 5 items it is index 4;
        // every later update targets that index.
        val position = panel.adapter!!.itemCount - 1
        runCatching {
            val query = panel.searchPages(message.content, 0)
            if (query.isEmpty()) {
                LogUtils.debug("aiChats isEmpty", null)
                panel.refreshMessage(
                    position,
                    ResourceUtils.getString(R.string.ai_chat_analysis_failed)
                )
                return@runCatching
            }
            val adapter = panel.adapter
            val msg: ChatMessage? = adapter?.getModelOrNull<ChatMessage>(position)
            val geminiCode = message.content
            // A non-null result means the message matched a known action, and only then is the
            // chat request skipped.
            val textsegment = ChatHelper.searchSimilar(geminiCode, query) as ActionBean?
            if (textsegment != null) {
                val summary = getAction(textsegment.name)
                // A Summary action is not shown on the row; the panel is asked for an answer
                // instead and nothing else is updated.
                if (summary is Summary) {
                    panel.requestAnswer(null)
                    return@runCatching
                }
                msg?.actionBean = textsegment
                panel.adapter?.notifyItemChanged(position)
                val recycler = panel.dataBinding.rvContent
                recycler.scrollToPosition(position)
                return@runCatching
            }
            LogUtils.debug("start cosineText ", null)
            val textchunk = panel.fileTable.path!!
            val doc = ChatPdf(textchunk, panel.document.pageCount)
            val rawlist = panel.adapter!!.models as MutableList<ChatMessage>
            // Messages with no text are left out of the history sent with the request.
            val filtered = rawlist.filter { it.content.length > 0 }
            val payloads = filtered.map { ChatMessageRq(it.content, it.role) }
            val rq = ChatRq(doc, payloads)
            val doctkn = panel.fileTable.id
            val rdrh = SummaryCallback(Ref.BooleanRef(), panel, msg, position)
            val sentok = ChatHelper.sendChatRequest(rq, query, doctkn, rdrh)
            LogUtils.debug("resultGPT $sentok", null)
            // Only a false return is reported here as an analysis failure.
            if (!sentok) {
                panel.refreshMessage(
                    position,
                    ResourceUtils.getString(R.string.ai_chat_analysis_failed)
                )
            }
        }.exceptionOrNull()?.let { error ->
            error.printStackTrace()
            panel.refreshMessage(position, ResourceUtils.getString(R.string.ai_chat_analysis_failed))
        }
        // These run after runCatching finishes, so they also follow the early returns and caught
        // exceptions above.
        panel.setInputEnabled(false)
        panel.dataBinding.etSend.setText("")
    }
}
