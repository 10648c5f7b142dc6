/*
 * Copies a picked document into the controller's feedback directory under its display name, then
 * adds the copy to the file list and updates the send state; targets outside that directory or
 * already present are skipped.
 */
package app.docs

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.cancellation.CancellationException

class UriCopier(
    private val owner: FeedbackController,
    private val uri: Uri,
) {
    suspend fun run() {
        val activity = owner.activity!!
        val descriptor = activity.contentResolver.openFileDescriptor(uri, "r")
        // A null descriptor means there is nothing to copy.
        if (descriptor?.fileDescriptor == null) return
        val displayName: String? = if (activity != null) {
            DocumentFile.fromSingleUri(activity, uri)?.name
        } else {
            null
        }
        // Fall back to a timestamp when the document has no display name
        val target = File(owner.feedbackDir, displayName ?: System.currentTimeMillis().toString())
        // Rejects names such as "../x" that would escape the feedback directory.
        if (!isInside(owner.feedbackDir, target)) {
            descriptor.close()
            return
        }
        if (!target.exists()) {
            val stream = FileInputStream(descriptor.fileDescriptor)
            try {
                FileStorage.writeStreamSuspend(target, stream)
                owner.filesAdapter.add(target)
                owner.updateSendState()
            } catch (e: Throwable) {
                // A partial copy is removed; cancellation is rethrown so the coroutine still
                // stops.
                target.delete()
                if (e is CancellationException) throw e
            } finally {
                descriptor.close()
            }
        } else {
            descriptor.close()
        }
    }

    /**
     * The added separator keeps a sibling like "feedback2" from matching "feedback".
     */
    private fun isInside(dir: File?, target: File): Boolean {
        val basePath = (dir ?: File("")).canonicalPath
        return target.canonicalPath.startsWith(basePath + File.separator)
    }
}
