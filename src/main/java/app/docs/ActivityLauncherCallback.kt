package app.docs

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import java.io.File

/**
 * Feedback attachments. Codes 0 and 1 (the "attach files" link) open the source popup at the
 * clicked view; code 2 takes the popup's choice: 0 photos, 1 take a photo, 2 any file.
 */
class ActivityLauncherCallback(private val controller: FeedbackController, private val code: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        if (code != 2) return controller.showAttachPopup(arg as View)
        when (arg as Int) {
            0 -> controller.pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            1 -> {
                val photo = File(controller.feedbackDir, "IMG_${System.currentTimeMillis()}.jpg")
                controller.tempFile = photo
                controller.takePictureLauncher.launch(
                    FileProvider.getUriForFile(controller.activity, "com.ralvalor.pdfeditorandriod.fileProvider", photo)
                )
            }
            else -> controller.getContentLauncher.launch("*/*")
        }
    }
}
