package util

import app.tasks.TaskInfo

object DependencyChecker {
    /**
     * Follows the dependencies of the last task in path through taskMap and throws when one leads
     * back to a task already on the path.
     */
    fun checkCycle(path: List<String>, depends: Set<String>, taskMap: Map<String, TaskInfo>) {
        for (name in depends) {
            if (name in path) throw IllegalStateException("Cyclic dependency: ${(path + name).joinToString(" -> ")}")
            checkCycle(path + name, taskMap[name]?.depends ?: emptySet(), taskMap)
        }
    }
}
