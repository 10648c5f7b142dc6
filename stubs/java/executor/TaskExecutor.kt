// Stand-in for the unidentified executor wrapper: submit hands a task to its Executor.
package executor

import java.util.concurrent.Executor

class TaskExecutor(private val executor: Executor) {
    fun submit(task: Runnable) = executor.execute(task)
}
