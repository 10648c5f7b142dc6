/*
 * Mutable record for one startup task, holding its name, flags, target processes, dependency
 * names, task instance, dependent children and priority. equals, hashCode and toString all work
 * over every one of these fields.
 */
package app.tasks

import app.log.StartupTask

class TaskInfo {

    // 任务名
    var name: String? = null

    // 任务是否为后台任务
    var background: Boolean = false

    // 任务是否为锚点任务
    var anchor: Boolean = false

    // 任务作用于哪些进程
    var process: Set<String>? = null

    // 当前任务所依赖的的任务列表
    var depends: Set<String>? = null

    // 任务实例
    var task: StartupTask? = null

    // 依赖该任务的子任务集合
    var children: MutableSet<TaskInfo>? = null

    // 任务优先级
    var priority: Int = 0


    //-------------------------------------
    // 覆盖方法
    //-------------------------------------


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskInfo) return false
        // Compares field by field, including children, so two infos are equal only if their sets
        // of dependent tasks are equal too.
        if (name != other.name) return false
        if (background != other.background) return false
        if (anchor != other.anchor) return false
        if (process != other.process) return false
        if (depends != other.depends) return false
        if (task != other.task) return false
        if (children != other.children) return false
        if (priority != other.priority) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0 through Kotlin's nullable hashCode. Because every field, children
        // included, feeds the hash, it changes whenever a field is reassigned or children gains a
        // member.
        var result = name.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + anchor.hashCode()
        result = 31 * result + process.hashCode()
        result = 31 * result + depends.hashCode()
        result = 31 * result + task.hashCode()
        result = 31 * result + children.hashCode()
        result = 31 * result + priority
        return result
    }

    override fun toString(): String {
        return "TaskInfo(name=$name, background=$background, anchor=$anchor, process=$process, depends=$depends" +
                ", task=$task, children=$children, priority=$priority)"
    }
}
