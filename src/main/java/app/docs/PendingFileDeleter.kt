/*
 * Deletes the controller's feedback directory tree, if any, and clears the reference.
 */
package app.docs

class PendingFileDeleter(private val owner: FeedbackController) {
    suspend fun run() {
        owner.feedbackDir?.let { FileStorage.deleteTree(it) }
        owner.feedbackDir = null
    }
}
