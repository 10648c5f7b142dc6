/*
 * Holds chat helpers shared across the panel. It scores how close two vectors are with cosine
 * similarity, and it runs the page search and the chat submit on the IO dispatcher. Each of those
 * two calls passes a Ref to an outside function and returns what that function stored in it. It
 * also caches the page analysis lists in shared mutable fields, one list for each ocrMode value.
 */
package aichat.ui

import aichat.cache.ChatCacheLoader
import app.model.AiChatAnalyze
import app.pdf.edit.AnnotationHolder
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean
import com.velnolix.net.bean.GPTBean
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatRq
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ChatHelper {
    /**
     * This list is loaded when state.ocrMode is true; pendingList holds the list for false, and
     * currentList always points at whichever of the two refreshCache returned last.
     */
    var cachedList: List<AiChatAnalyze>? = null
    var pendingList: List<AiChatAnalyze>? = null
    var currentList: List<AiChatAnalyze>? = null

    @JvmStatic
    fun cosineSimilarity(vector1: List<Number>, vector2: List<Number>): Double {
        // Vectors of different lengths throw IllegalArgumentException.
        require(vector1.size == vector2.size) { "Lists must be of equal length." }

        var dotProduct = 0.0
        var magnitude1 = 0.0
        var magnitude2 = 0.0

        // For example, [1, 0] and [1, 1] give a dot product of 1 and magnitudes 1 and √2, so the
        // result is about 0.707.
        for (i in vector1.indices) {
            dotProduct += vector1[i].toDouble() * vector2[i].toDouble()
            magnitude1 += vector1[i].toDouble() * vector1[i].toDouble()
            magnitude2 += vector2[i].toDouble() * vector2[i].toDouble()
        }

        magnitude1 = sqrt(magnitude1)
        magnitude2 = sqrt(magnitude2)

        // A zero vector returns 0, so results fall in the range -1 to 1 and are never NaN from
        // this division.
        return if (magnitude1 == 0.0 || magnitude2 == 0.0) {
            0.0 // Avoid division by zero
        } else (dotProduct / (magnitude1 * magnitude2))
    }

    suspend fun searchSimilar(current: String?, pages: List<*>?): Any? {
        val similarPage = Ref.ObjectRef<ActionBean?>()
        // The result is null unless actionSearch stores an ActionBean in similarPage.
        withContext(Dispatchers.IO) { actionSearch(pages as MutableList<AiChatAnalyze>, current.orEmpty(), similarPage) }
        return similarPage.element
    }

    suspend fun sendChatRequest(
        rq: ChatRq?,
        pages: List<*>?,
        subThreadId: Long,
        callback: ((GPTBean) -> Unit)?
    ): Boolean {
        val result = Ref.BooleanRef()
        // A null rq or callback throws NullPointerException here; the result is false unless
        // pdfChatSubmit sets it.
        withContext(Dispatchers.IO) { pdfChatSubmit(subThreadId, pages as MutableList<AiChatAnalyze>, rq!!, result, callback!!) }
        return result.element
    }

    // Loads the list for the current state once and reuses it while it is not empty
    suspend fun refreshCache(currentTid: Long): List<AiChatAnalyze>? {
        val state = AnnotationHolder.state
        // Each state.ocrMode value keeps its own list, so switching states never returns the other
        // state's list. A null or empty list is loaded again on the next call.
        if (!state.ocrMode) {
            if (pendingList == null || pendingList!!.isEmpty()) pendingList =
                ChatCacheLoader.load(currentTid, state.ocrMode)
            currentList = pendingList
        } else {
            if (cachedList == null || cachedList!!.isEmpty()) cachedList =
                ChatCacheLoader.load(currentTid, state.ocrMode)
            currentList = cachedList
        }
        return currentList
    }
}
