/*
 * Maps an integer kind to one of four qualifier classes, passes a t_2 key built from that class
 * and Executor to the container's b, casts the result to Executor and wraps it in u0_2; the
 * companion holds one shared instance per kind.
 */
package app.executor

import app.task2.t_2
import ub.u0_2
import java.util.concurrent.Executor

/** Wraps the executor registered under the qualifier selected by [kind]. */
class ExecutorFactory(@kotlin.jvm.JvmField val kind: Int) : s5.d_2 {

    override fun i(container: n9.d_2): u0_2 {
        // Any kind other than 0, 1 or 2 takes the last branch, so UI is also the fallback. A
        // result that is not an Executor fails the cast.
        return when (kind) {
            0 -> u0_2(container.b(t_2(r5.a_2::class.java, Executor::class.java)) as Executor)
            1 -> u0_2(container.b(t_2(r5.c::class.java, Executor::class.java)) as Executor)
            2 -> u0_2(container.b(t_2(r5.b_2::class.java, Executor::class.java)) as Executor)
            else -> u0_2(container.b(t_2(r5.d_2::class.java, Executor::class.java)) as Executor)
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val BACKGROUND: ExecutorFactory = ExecutorFactory(0)

        @kotlin.jvm.JvmField
        val BLOCKING: ExecutorFactory = ExecutorFactory(1)

        @kotlin.jvm.JvmField
        val LIGHTWEIGHT: ExecutorFactory = ExecutorFactory(2)

        @kotlin.jvm.JvmField
        val UI: ExecutorFactory = ExecutorFactory(3)
    }
}
