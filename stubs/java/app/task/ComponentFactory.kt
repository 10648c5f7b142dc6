// Stand-in for the unidentified class whose controller's pending work app.task.DispatchRunnable kind 0 runs.
package app.task

class ComponentFactory(val controller: Controller) {
    class Controller(private val pendingWork: Runnable) {
        fun runPendingWork() = pendingWork.run()
    }
}
