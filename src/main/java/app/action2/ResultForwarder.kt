package app.action2

import app.pdf.edit.AnnotationHolder

/**
 * 对话框回调转发：根据 kind 决定如何处理 result，并转发给调用方 callback。
 *
 * 用法：
 *   dialog.onXxxSelected = ResultForwarder(kind = 0, callback = onDone)
 */
class ResultForwarder(
    val kind: Int,
    val callback: ((Any?) -> Unit)?,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // Kind 0 requires an Int result and stores it as the OCR language. Every other kind
        // requires a Pair. A result of another type throws ClassCastException.
        when (kind) {
            0 -> { // OCR：Int 语言码
                val langCode = result as Int
                AnnotationHolder.ocrLanguage = langCode
                callback?.invoke(true)
            }
            else -> {  // 其他：Pair 结果原样转发
                val pair = result as Pair<*, *>
                callback?.invoke(pair)
            }
        }
    }
}
