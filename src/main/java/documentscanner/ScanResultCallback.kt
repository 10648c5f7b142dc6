/*
 * Routes a finished scan back to the helper's one-shot callback, sending the PDF Uri on success or
 * Uri.EMPTY otherwise, then clears the callback.
 */
package documentscanner

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult

class ScanResultCallback(
    val scanner: DocumentScannerHelper,
    val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Mode 0 comes from attachActivity and mode 1 from attachFragment, and both branches
        // handle the result identically.
        when (mode) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    val scanningResult = intent?.getParcelableExtra<GmsDocumentScanningResult>("extra_scanning_result")

                    // If the result is OK but carries no scanning result or no PDF, the callback
                    // is neither called nor cleared.
                    scanningResult
                        ?.pdf
                        ?.let { pdf ->
                            scanner.resultCallback?.invoke(pdf.uri)
                            scanner.resultCallback = null
                        }
                } else {
                    // Any other result code, such as a user cancel, yields Uri.EMPTY.
                    scanner.resultCallback?.invoke(Uri.EMPTY)
                    scanner.resultCallback = null
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    val scanningResult = intent?.getParcelableExtra<GmsDocumentScanningResult>("extra_scanning_result")

                    scanningResult
                        ?.pdf
                        ?.let { pdf ->
                            scanner.resultCallback?.invoke(pdf.uri)
                            scanner.resultCallback = null
                        }
                } else {
                    scanner.resultCallback?.invoke(Uri.EMPTY)
                    scanner.resultCallback = null
                }
            }
        }
    }
}
