/*
 * Forwards each streamed GPTBean to handleStreamChunk for the given message and row. The returned
 * result overwrites the shared success flag.
 */
package aichat.ui

import com.velnolix.net.bean.GPTBean
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import kotlin.jvm.internal.Ref

class SummaryCallback(
    private val resultHolder: Ref.BooleanRef,
    private val owner: AiChatPanel,
    private val message: ChatMessage?,
    private val index: Int
) : (GPTBean) -> Unit {
    override fun invoke(bean: GPTBean) {
        resultHolder.element = owner.handleStreamChunk(bean, message, index)
    }
}
