/*
 * Builds an ExecutorDispatcherImpl around an Executor taken from a ComponentContainer, picking
 * which qualified Executor binding to ask for by the index given at construction. The companion
 * exposes four shared instances, one for each index from 0 to 3, so callers pick an executor kind
 * by constant rather than by number.
 */
package app.executors

import annotations.BackgroundQualifier
import annotations.BackgroundQualifier2
import annotations.MarkerAnnotation
import annotations.UiQualifier
import app.db.dao.ComponentContainer
import app.task2.ComponentFactory
import app.task2.Qualified
import java.util.concurrent.Executor

internal class ExecutorFactory(private val index: Int) :
    ComponentFactory<ExecutorDispatcherImpl> {

    /**
     * Any index other than 0, 1 or 2 falls to the UiQualifier binding; UI_EXECUTOR passes 3 and
     * lands there.
     */
    override fun create(container: ComponentContainer): ExecutorDispatcherImpl {
        val backgroundExecutor: Executor =
            when (index) {
                0 -> container.get(
                    Qualified(BackgroundQualifier::class.java, Executor::class.java)
                )
                1 -> container.get(
                    Qualified(MarkerAnnotation::class.java, Executor::class.java)
                )
                2 -> container.get(
                    Qualified(BackgroundQualifier2::class.java, Executor::class.java)
                )
                else -> container.get(
                    Qualified(UiQualifier::class.java, Executor::class.java)
                )
            }
        return ExecutorDispatcherImpl(backgroundExecutor)
    }

    companion object {
        @JvmField
        val UI_EXECUTOR: ExecutorFactory = ExecutorFactory(3)
        @JvmField
        val BACKGROUND: ExecutorFactory = ExecutorFactory(2)
        @JvmField
        val LIGHTWEIGHT: ExecutorFactory = ExecutorFactory(1)
        @JvmField
        val BLOCKING: ExecutorFactory = ExecutorFactory(0)
    }
}
