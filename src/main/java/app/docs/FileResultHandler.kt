package app.docs

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * A picked attachment (code 0 media, 2 any file: a uri copied into the feedback folder) or a taken
 * photo (code 1: true when the camera wrote the controller's temp file), added to the list.
 */
class FileResultHandler<T>(private val controller: FeedbackController, private val code: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        if (code == 1) {
            val photo = controller.tempFile
            if (result == true && photo != null && photo.exists()) {
                controller.filesAdapter.add(photo)
                controller.updateSendState()
            }
        } else if (result is Uri) {
            controller.activity.lifecycleScope.launch { UriCopier(controller, result).run() }
        }
    }
}
