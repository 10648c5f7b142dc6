/*
 * Wraps the activity's static file conversion so it can run as a suspending task.
 */
package app.callbacks2

import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity

class ProcessFilesTask(private val activity: FileToPdfActivity, private val list: ArrayList<*>) {
    suspend fun process() {
        FileToPdfActivity.convertFiles(activity, list)
    }
}
