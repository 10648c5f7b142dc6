package app.coroutine

import cb.f
import cb.g_2
import cb.k_2

abstract class ContinuationImpl(completion: f<Any?>?, private val _context: k_2?) : BaseContinuation(completion) {

    constructor(completion: f<Any?>?) : this(completion, completion?.context)

    override val context: k_2
        get() = _context!!

    @Transient
    private var intercepted: f<Any?>? = null

    /**
     * The interceptor is looked up once and cached. Without one, this continuation is used itself.
     */
    fun intercepted(): f<Any?> =
        intercepted ?: (context[g_2.n]?.interceptContinuation(this) ?: this)
            .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Only a separate wrapper is handed back to the interceptor. Afterwards the field holds
        // the released marker.
        if (intercepted != null && intercepted !== this) {
            context[g_2.n]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = ClickHandler.RELEASED
    }
}
