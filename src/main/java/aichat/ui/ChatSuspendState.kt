/*
 * Holds the suspended state of ChatHelper.searchSimilar between resumptions: its state label, the
 * last resumed result and a captured reference. On resume it stores the result and re-enters
 * searchSimilar, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package aichat.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Continuation for ChatHelper.searchSimilar
class ChatSuspendState(val owner: ChatHelper, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var state: Int = 0
    var value: Result<Any?> = Result.success(null)
    var result: Ref.ObjectRef<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.value = result
        // Setting the sign bit marks that the call is a resumption.
        this.state = this.state or Int.MIN_VALUE
        return this.owner.searchSimilar(null, null, this)
    }
}
