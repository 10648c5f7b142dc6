// Stand-in for ML Kit's document scanner (com.google.android.gms:play-services-mlkit-document-scanner
// is not served; the scanner is a camera device): the called members only. The client has no camera
// here, so its start intent fails and the caller's no-scanner path runs.
package com.google.mlkit.vision.documentscanner

import android.app.Activity
import android.content.IntentSender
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
    fun getStartScanIntent(activity: Activity): Task<IntentSender> =
        Tasks.forException(UnsupportedOperationException("No document scanner device on this host"))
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
