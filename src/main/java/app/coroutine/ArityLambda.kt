/*
 * Continuation base for suspend lambdas with a fixed arity, rendered as a lambda only while no
 * completion is attached.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class ArityLambda(override val arity: Int, completion: Continuation<Any?>?) : ContinuationImpl(completion), FunctionBase<Any?> {
    override fun toString(): String = if(completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
