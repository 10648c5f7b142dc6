// Stand-in for ML Kit's document scanner (com.google.android.gms:play-services-mlkit-document-scanner
// is not served; the scanner is a camera device): the called members only. The client's start intent
// opens the stand-in scanner screen (GmsDocumentScanningDelegateActivity), which scans a picked image.
package com.google.mlkit.vision.documentscanner

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import android.net.Uri
import android.os.Parcelable
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.parcelize.Parcelize

class GmsDocumentScannerOptions private constructor(val galleryImportAllowed: Boolean, val resultFormats: IntArray) {
    class Builder {
        private var gallery = false
        private var formats = intArrayOf(RESULT_FORMAT_JPEG)
        fun setGalleryImportAllowed(allowed: Boolean) = apply { gallery = allowed }
        fun setResultFormats(format: Int, vararg more: Int) = apply { formats = intArrayOf(format, *more) }
        fun build() = GmsDocumentScannerOptions(gallery, formats)
    }

    companion object {
        const val RESULT_FORMAT_JPEG = 101
        const val RESULT_FORMAT_PDF = 102
    }
}

class GmsDocumentScanner internal constructor(val options: GmsDocumentScannerOptions) {
    /**
     * The options are not read here: the scanner screen always returns a one-page PDF of a picked
     * image, while ML Kit's scanner follows the chosen result formats and gallery setting.
     */
    fun getStartScanIntent(activity: Activity): Task<IntentSender> = Tasks.forResult(
        PendingIntent.getActivity(activity, 0, Intent(activity, GmsDocumentScanningDelegateActivity::class.java), PendingIntent.FLAG_IMMUTABLE).intentSender
    )
}

object GmsDocumentScanning {
    @JvmStatic
    fun getClient(options: GmsDocumentScannerOptions) = GmsDocumentScanner(options)
}

@Parcelize
class GmsDocumentScanningResult(val pdf: Pdf?) : Parcelable {
    @Parcelize
    class Pdf(val uri: Uri, val pageCount: Int) : Parcelable
}
