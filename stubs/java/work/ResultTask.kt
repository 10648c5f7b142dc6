// Stand-in for the unidentified task that runs a ResultHandler's result.
package work

import result.ResultHandler

class ResultTask(val kind: Int, private val handler: ResultHandler) : Runnable {
    override fun run() = handler.result.run()
}
