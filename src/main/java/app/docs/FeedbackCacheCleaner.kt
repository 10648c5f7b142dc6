/*
 * Gathers the files to send with feedback and zips them on the IO dispatcher: the log directory's
 * contents when the option view is selected, plus the adapter's files.
 */
package app.docs

import app.log.LogDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class FeedbackCacheCleaner(private val owner: FeedbackController) {
    suspend fun run() {
        val files = ArrayList<File>()
        // Any failure here, including a null binding, only skips the log files; the adapter's
        // files are still added.
        try {
            val binding = owner.binding!!
            // Log files are only attached when the user opted in
            if (binding.cvSelect.isSelected) {
                val entries = File(LogDispatcher.sLogDir).listFiles()
                if (entries != null) {
                    files.addAll(entries)
                }
            }
        } catch (e: Throwable) {
        }
        files.addAll(owner.filesAdapter.items)
        // Nothing is written when both sources are empty.
        if (files.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                ZipLogsWriter(owner, files)
            }
        }
    }
}
