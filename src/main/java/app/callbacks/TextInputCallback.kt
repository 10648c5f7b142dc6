/*
 * Adapts a (confirmed, text) callback to a suspended caller. Confirmation resumes it with the
 * text; otherwise it resumes with a plain Exception that the caller must catch.
 */
package app.callbacks

import kotlinx.coroutines.CancellableContinuation

/**
 * 文本输入结果回调，将 (confirmed, text) 桥接为 Continuation.resumeWith。
 */
class TextInputCallback(
    val continuation: CancellableContinuation<String>
) : (Boolean, String) -> Unit {
    override fun invoke(confirmed: Boolean, text: String) {
        if (confirmed) continuation.resumeWith(Result.success(text)) else continuation.resumeWith(Result.failure(Exception()))
    }
}
