package app.document

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver(
    // Tells apart the call sites that share this adapter; every site behaves the same
    val action: Int,
    val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {
    
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash follow only the wrapped function, so wrappers with different action values
     * but the same function count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (!(other is Observer<*>)) return false
        if (other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
