/*
 * Builds a PDF chat request from the cached chunks of pdfId. Each cached chunk is scored against
 * every query chunk, and the scored copies are ordered. Chunks are then taken while a running
 * usage total stays within 4000, grouped by page, reordered inside each page and concatenated into
 * page texts appended to chatPdfRq.pdf.pages. The request is posted to Pdf/Chat, with streamed
 * results going to requestBack through GPTParser. The shared ChatHelper.currentList is replaced
 * first, and an empty or null cache returns before any output is set.
 */
package aichat.ui

import app.event.FileComparator
import app.model.AiChatAnalyze
import app.util3.LogUtils
import app.util3.CoroutineUtils.awaitWithErrorCallback
import app.util3.toJson
import com.velnolix.net.bean.GPTBean
import com.velnolix.net.parser.GPTParser
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatPdfPages
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatRq
import kotlin.jvm.internal.Ref
import rxhttp.RxHttp
import rxhttp.toAwait

/**
 * 按相似度挑选文本块，按页拼接后提交对话请求
 */
suspend fun pdfChatSubmit(
    pdfId: Long,
    chunks: MutableList<AiChatAnalyze>,
    chatPdfRq: ChatRq,
    submitSuccess: Ref.BooleanRef,
    requestBack: (GPTBean) -> Unit,
) {
    ChatHelper.currentList = ChatHelper.refreshCache(pdfId)
    if (ChatHelper.currentList.isNullOrEmpty()) return
    val sortedList = mutableListOf<AiChatAnalyze>() //排序后的列表
    chunks.forEach { asset ->
        ChatHelper.currentList!!.forEach { bean ->
            val cosResult = ChatHelper.cosineSimilarity(asset.embedding, bean.embedding)
            LogUtils.log(cosResult, null)
            val copy = bean.copy()
            copy.ratio = cosResult
            // Every pair is kept, so 3 query chunks against 50 cached chunks give 150 entries,
            // each cached chunk appearing once per query chunk.
            sortedList.add(copy)
        }
    }

    // 排序后的列表
    if (sortedList.size > 1) {
        sortedList.sortWith(FileComparator(11))
    }

    // 将块按页分组
    val pageBuilder = mutableMapOf<Int, MutableList<AiChatAnalyze>>()


    var total = 0
    for (chunk: AiChatAnalyze in sortedList) {
        // total also grows for skipped chunks: usages 3000, 1500, 500 give totals 3000, 4500,
        // 5000, so only the first is taken.
        total += chunk.usage
        // 文档总长度限制为 4000
        if (total <= 4000) {
            val list = pageBuilder[chunk.pageId]
            if (list == null) {
                pageBuilder[chunk.pageId] = mutableListOf(chunk)
            } else {
                list.add(chunk)
            }
        }
    }

    // When pdf is null, the grouped text is dropped but the request is still sent.
    val pages = chatPdfRq.pdf?.pages


    // mutableMapOf keeps insertion order, so pages are appended in the order they were first
    // reached in sortedList.
    pageBuilder.forEach { (page, chunkList) ->
        if (chunkList.size > 1) {
            chunkList.sortWith(FileComparator(10))
        }
        // 将切片合并成文本
        val text = chunkList.fold("") { acc, block -> acc + block.text }
        pages?.add(ChatPdfPages(page, text))
    }

    //构建成最后的有数据的prompt
    val request = RxHttp.postJson("Pdf/Chat").addAll(chatPdfRq.toJson())
    // Any awaited value other than true, including null, leaves submitSuccess false.
    submitSuccess.element =
        request.toAwait(GPTParser(requestBack)).awaitWithErrorCallback(null) == true
}
