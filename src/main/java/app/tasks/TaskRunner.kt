/*
 * Runs a dependency graph of TaskInfo tasks. Each time a named task finishes, runTasks records the
 * name and starts every child whose depends are all recorded. The set of recorded names is shared
 * across threads and guarded by a mutex. On the main thread, background children are launched
 * while UI children run inline and recurse into their own children. Off the main thread, every
 * ready child is launched. markAnchors flags every transitive dependency as an anchor, and it
 * needs taskMap assigned before it is called.
 */
package app.tasks

import android.os.Looper
import android.util.Log
import app.config.CoroutineAction
import app.event.FileComparator
import app.util3.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class TaskRunner(val config: CoroutineAction) {
    /**
     * Holds names passed to runTasks, meaning tasks that have already executed, plus whatever name
     * starts the run.
     */
    private val runningNames = mutableSetOf<String>()
    private val mutex = Mutex()
    lateinit var taskMap: Map<String, TaskInfo>

    suspend fun runTasks(scope: CoroutineScope, name: String, children: Set<TaskInfo>) {
        // Adding the name and checking readiness under one lock handles a child that depends on A
        // and B finishing on different threads. Whichever of them locks second sees both names and
        // picks up the child.
        mutex.lock()
        val execTasks = mutableListOf<TaskInfo>()
        try {
            runningNames.add(name)
            for (child in children) {
                // depends must be non-null. An empty depends set makes the child ready at once.
                if (runningNames.containsAll(child.depends!!)) {
                    execTasks.add(child)
                }
            }
        } finally {
            mutex.unlock()
        }

        // Off the main thread nothing runs inline; each ready task is launched in the comparator's
        // order.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            for (task in execTasks.sortedWith(
                FileComparator(8))) {
                    launchTask(scope, task)
            }
            return
        }
        // Background tasks are launched before the inline UI tasks start, so the inline work does
        // not delay their start.
        val backgroundTasks = execTasks.filter { it.background }
        for (task in backgroundTasks.sortedWith(FileComparator(8))) {
            launchTask(scope, task)
        }
        val uiTasks = execTasks.filter { !it.background }
        for (task in uiTasks.sortedWith(FileComparator(8))) {
            // Each inline task recurses into its own children before the next sibling runs.
            runTask(scope, task)
        }
    }

    fun markAnchors(task: TaskInfo) {
        // Dependency names that are not in taskMap are skipped, along with their own dependencies.
        for (name in task.depends!!) {
            taskMap[name]?.let {
                it.anchor = true
                markAnchors(it)
            }
        }
    }

    private suspend fun runTask(scope: CoroutineScope, task: TaskInfo) {
        // config.anchor only adds timing logs. Both branches catch Throwable, so a failing task
        // still leads on to its children.
        if (config.anchor) {
            Logger2.log(Log.VERBOSE, "Task [${task.name}] Begin Running process : [${config.processName}] Running thread: [${Thread.currentThread().name}]")
            val time = System.currentTimeMillis()
            try {
                task.task!!.execute(config.application)
            } catch (e: Throwable) {
                Logger2.log(Log.WARN, "Task [${task.name}] error $e")
            }
            val cost = System.currentTimeMillis() - time
            Logger2.log(Log.VERBOSE, "Task [${task.name}] anchors ${task.anchor} Finish Running process: " +
                    "[${config.processName}] Running thread: [${Thread.currentThread().name}], Used total time : ${cost}ms")
        } else {
            try {
                task.task!!.execute(config.application)
            } catch (e: Throwable) {
                Logger2.log(Log.WARN, "Task [${task.name}] error $e")
            }
        }

        // Children are considered after execution, whether the task succeeded or threw.
        runTasks(scope, task.name!!, task.children!!)
    }

    fun launchTask(scope: CoroutineScope,task: TaskInfo) {
        // Background tasks use Default. Non-background tasks use IO when launched from the main
        // thread and Main otherwise.
        val dispatcher = when {
            task.background -> Dispatchers.Default
            Looper.myLooper() == Looper.getMainLooper() -> Dispatchers.IO
            else -> Dispatchers.Main
        }

        when {
            // Anchored tasks are launched in the caller's scope and are cancelled with it. The
            // rest go to GlobalScope, detached from that scope.
            task.anchor -> scope.launch(dispatcher) { runTask(this, task) }
            else -> GlobalScope.launch(dispatcher) { runTask(this, task) }
        }
    }
}
