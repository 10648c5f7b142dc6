/*
 * Compares each query chunk's embedding with every action's embedding and keeps the actions whose
 * score reaches 0.8. If any qualify, it posts them with the question to AppAction/GetAction. The
 * returned name is looked up again in getActionBeans(), and the result, carrying the server's
 * params, is written into actionBeanJob for the caller to read after this suspend call. With no
 * candidates or a null response, actionBeanJob is left untouched.
 */
package aichat.ui

import app.model.AiChatAnalyze
import app.util3.LogUtils
import app.util3.CoroutineUtils.awaitWithErrorCallback
import app.util3.toJson
import com.ralvalor.pdfeditorandriod.aichat.action.ActionKt.getActionBeans
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionRp
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionRq
import kotlin.jvm.internal.Ref
import rxhttp.RxHttp
import rxhttp.toAwaitResponse

/**
 * 如果用户提问时，有想要实现的功能时
 */
suspend fun actionSearch(
    chunks: MutableList<AiChatAnalyze>,
    question: String,
    actionBeanJob: Ref.ObjectRef<ActionBean?>
) {
    val sortedList = mutableListOf<ActionBean>()
    chunks.forEach { asset ->
        getActionBeans().forEach { bean ->
            val cosResult = ChatHelper.cosineSimilarity(asset.embedding, bean.embedding)
            LogUtils.log("cosResult $cosResult", null)
            // The threshold is inclusive, so a score of 0.8 qualifies and 0.79 does not.
            if (cosResult >= 0.8) {
                // An action is added once for each chunk it matches, so duplicates are possible;
                // the copy carries an empty embedding, so the request body holds no vectors.
                sortedList += bean.copy(embedding = mutableListOf())
            }
        }
    }
    if (sortedList.isNotEmpty()) {
        val actionRp = RxHttp.postJson("AppAction/GetAction")
            .addAll(ActionRq(question, sortedList).toJson())
            .toAwaitResponse<ActionRp>()
            .awaitWithErrorCallback(null)
        if (actionRp != null) {
            //构建有真实action的bean
            val actionBean = getActionBeans().find { it.name == actionRp.name }?.copy(
                params = actionRp.params
            )
            // If no local action has the returned name, null is stored here.
            actionBeanJob.element = actionBean
        }

    }
}
