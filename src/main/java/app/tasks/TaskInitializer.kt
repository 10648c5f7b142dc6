/*
 * Builds and starts the startup task graph for the current process. Registered tasks are filtered
 * by their process names, wrapped in TaskInfo records, checked for duplicate names and stored by
 * name in runner.taskMap. Each task with dependencies is then attached as a child of every task it
 * depends on, while tasks without dependencies are split into background and foreground roots.
 * Finally every head task is passed to runner.markAnchors, and the roots are launched, background
 * ones first, each group in descending priority.
 */
package app.tasks

import android.app.Application

import app.log.StartupTask

import app.config.CoroutineAction

import app.services.StartupRegistry

import kotlinx.coroutines.CoroutineScope

import util.DependencyChecker

/**
 * 初始化每个任务的配置信息，构造有向无环图，并分发任务
 */
class TaskInitializer(
    /**
     * [TaskRunner]任务调度器
     */
    val runner: TaskRunner
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 1.创建所有任务清单,根据配置筛选当前进程需要执行的任务
        val tasks = StartupRegistry.tasks.toList()
        // Both casts throw if the config's application or processName is not of the expected type.
        val context: CoroutineAction = runner.config
        val application: Application = context.application as Application
        val currentProcessName = context.processName as String

        val taskArrayList = ArrayList<TaskInfo>()
        for (task in tasks) {
            var needRun = false
            // The application's own process name identifies the main process, and items starting
            // with ':' are appended to it.
            val name = application.applicationInfo.processName

            for (processItem in task.getProcessNames()) {
                if (processItem == "PROCESS_ALL") {
                    needRun = true
                    break
                }
                // 判断当前进程是否为主进程
                if (processItem == "PROCESS_MAIN") {
                    if (currentProcessName == name) {
                        needRun = true
                        break
                    }
                }
                else if (processItem == "PROCESS_NOT_MAIN") {
                    if (currentProcessName != name) {
                        needRun = true
                        break
                    }
                }
                else if (processItem.startsWith(":")) {
                    // 拼接进程名
                    if (currentProcessName == name + processItem) {
                        needRun = true
                        break
                    }
                }
                else if (processItem == currentProcessName) {
                    needRun = true
                    break
                }
            }

            if (!needRun) {
                continue
            }

            val taskInfo = TaskInfo()
            taskInfo.name = task.getTaskName()
            taskInfo.background = task.isBackground()
            // Every task is marked as an anchor, so all of them land in headTasks below.
            taskInfo.anchor = true
            taskInfo.process = HashSet(listOf(*task.getProcessNames()))
            taskInfo.depends = HashSet(listOf(*task.dependencies()))
            taskInfo.task = task
            taskInfo.children = LinkedHashSet()
            taskInfo.priority = 0
            taskArrayList.add(taskInfo)
        }

        // 检查所有任务名称是否重复
        val names = LinkedHashSet<String>()
        for (info in taskArrayList) {
            val contains = names.contains(info.name)
            val taskName = info.name
            if (!contains) {
                names.add(taskName!!)
                continue
            }
            // A repeated name aborts initialization with IllegalStateException.
            throw IllegalStateException("" + taskName + "]")
        }

        // 构造以TaskInfo任务名为键的Map集合
        val taskRelateMap = ArrayList<Pair<String, TaskInfo>>(taskArrayList.size)
        for (item in taskArrayList) {
            val infoName = item.name
            taskRelateMap.add(Pair(infoName!!, item))
        }
        // This must be set before the graph loop, because checkCycle and the dependency lookup
        // both read runner.taskMap.
        runner.taskMap = taskRelateMap.toMap()

        // 3.构造有向无环图
        val anchorTasks = LinkedHashSet<TaskInfo>()
        val backgroundTasks = LinkedHashSet<TaskInfo>()
        val headTasks = LinkedHashSet<TaskInfo>()

        for (info in taskArrayList) {
            // 当前任务是否为锚点任务
            if (info.anchor) {
                headTasks.add(info)
            }

            // 获取当前任务依赖的任务列表
            val dependTasks = info.depends!!
            if (dependTasks.isNotEmpty()) {
                val name = info.name!!
                val dependTask = listOf(name)
                // The cast holds because depends was built as a HashSet above.
                DependencyChecker.checkCycle(dependTask, dependTasks as HashSet<String>, runner.taskMap)

                for (prepare in dependTasks) {
                    // A dependency that is not among this process's filtered tasks raises
                    // IllegalStateException.
                    val indexTask = runner.taskMap[prepare]
                        ?: throw IllegalStateException("Task not found [$name] of dependent tasks [$prepare]")
                    indexTask.children!!.add(info)
                }
                // Tasks with dependencies are not launched here; they are reached only as children
                // of the tasks they depend on.
                continue
            }

            if (info.background) {
                backgroundTasks.add(info)
            }
            else {
                anchorTasks.add(info)
            }
        }

        // 分发任务
        for (info in headTasks) {
            runner.markAnchors(info)
        }
        // Priority is always 0 here and sortedWith is stable, so launch order follows registration
        // order.
        for (info in backgroundTasks.sortedWith(compareByDescending<TaskInfo> { it.priority })) {
            runner.launchTask(scope, info)
        }
        for (info in anchorTasks.sortedWith(compareByDescending<TaskInfo> { it.priority })) {
            runner.launchTask(scope, info)
        }
    }
}
