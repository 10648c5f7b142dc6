/*
 * Drives the ML Kit document scanner in a fixed order. attachActivity or attachFragment registers
 * a result launcher and builds the scanner client. awaitResult suspends until the client yields
 * the IntentSender that starts a scan and stores it. register then launches that sender with a
 * one-shot callback, which ScanResultCallback later feeds with the PDF Uri or Uri.EMPTY before
 * clearing it.
 */
package documentscanner

import android.content.IntentSender
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import activity.ComponentBinder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import app.util3.LogUtils
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning

class DocumentScannerHelper : ComponentBinder {

    var scannerClient: GmsDocumentScanner? = null

    var resultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    var resultCallback: ((Uri) -> Unit)? = null

    override fun register(callback: (Uri) -> Unit, storageGranted: () -> Any?) {

        // Does nothing and stores no callback unless awaitResult produced a sender and an attach
        // call created a launcher; the sender stays set, so a later call launches it again.
        val oldScanIntentSender = pendingIntentSender
        if (oldScanIntentSender != null) {
            val launcher = resultLauncher
            if (launcher != null) {
                resultCallback = callback
                launcher.launch(IntentSenderRequest.Builder(oldScanIntentSender).build())
            }
        }
    }

    override fun attachActivity(activity: ComponentActivity) {
        // Clears any sender from an earlier host so register cannot launch it before awaitResult
        // runs again. Android requires registerForActivityResult before the host is started.
        pendingIntentSender = null

        resultLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ScanResultCallback(this, 0)
        )

        // gallery import on, single result format 102 (PDF)
        val options = GmsDocumentScannerOptions.Builder().setGalleryImportAllowed(true)
            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF).build()
        scannerClient = GmsDocumentScanning.getClient(options)
    }

    var pendingIntentSender: IntentSender? = null

    override suspend fun awaitResult(activity: ComponentActivity): Pair<Boolean, Boolean> {

        val scanner = scannerClient
        if (scanner == null)
            // The first value is always true, and the second tells whether a scan can be launched,
            // e.g. (true, false) when no attach call has run yet.
            return Pair(true, false)
        else {
            try {
                val intent = scanner.getStartScanIntent(activity).await()
                pendingIntentSender = intent
            } catch (ex: Throwable) {
                pendingIntentSender = null
                // Cancellation is rethrown so the calling coroutine still cancels, while any other
                // failure is logged and reported as no sender.
                if (ex is CancellationException) throw ex
                ex.printStackTrace()
                LogUtils.log(ex, null)
            }

            return if (pendingIntentSender != null) {
                Pair(true, true)
            } else {
                Pair(true, false)
            }
        }
    }

    override fun attachFragment(fragment: Fragment) {

        LogUtils.log("initScanner", null)

        // Same setup as attachActivity, but the callback runs in mode 1 and the launcher follows
        // the fragment's lifecycle.
        pendingIntentSender = null
        resultLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ScanResultCallback(this, 1)
        )

        // gallery import on, single result format 102 (PDF)
        val options = GmsDocumentScannerOptions.Builder().setGalleryImportAllowed(true)
            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF).build()
        scannerClient = GmsDocumentScanning.getClient(options)
    }
}
