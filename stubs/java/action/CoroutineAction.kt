// Stand-in for the unidentified pending-call holder whose action app.task.DispatchRunnable kind 12 runs.
package action

class CoroutineAction(val action: Runnable) {
    var pending = false
}
