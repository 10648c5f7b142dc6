/*
 * Suspend function wrapper that, when invoked with a scope, has runner.executeTask run the held
 * taskInfo.
 */
package app.tasks

import ub.z

/**
 * 在协程中执行任务
 */
class StartTaskCoroutine(
    /**
     * [TaskRunner]任务调度器
     */
    val runner: TaskRunner,
    /**
     * [TaskInfo]当前任务信息
     */
    val taskInfo: TaskInfo
) : suspend (z) -> Unit {

    override suspend fun invoke(scope: z) {
        runner.executeTask(scope, taskInfo)
    }
}
