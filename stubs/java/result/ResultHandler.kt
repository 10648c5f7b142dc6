// Stand-in for the unidentified result holder app.task.DispatchRunnable's other modes hand to its executor.
package result

class ResultHandler(val executor: Any?, val result: Runnable)
