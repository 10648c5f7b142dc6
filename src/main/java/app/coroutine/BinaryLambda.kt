/*
 * Base for two-argument lambdas over LambdaImpl, whose toString uses lambda rendering only when no
 * completion is attached.
 */
package app.coroutine

import cb.f
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class BinaryLambda(completion: f<Any?>?) : LambdaImpl(completion), FunctionBase<Any?> {
    override val arity: Int = 2
    override fun toString(): String = if(completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
