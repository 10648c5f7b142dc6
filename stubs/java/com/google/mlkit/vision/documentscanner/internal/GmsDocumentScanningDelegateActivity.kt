// Stand-in for ML Kit's scanner delegate activity (not served; the scanner is a device): hands the scan result back.
package com.google.mlkit.vision.documentscanner.internal

import android.app.Activity
import android.content.Intent

class GmsDocumentScanningDelegateActivity : Activity() {
    fun onScanResult(resultCode: Int, data: Intent?) {
        setResult(resultCode, data)
        finish()
    }
}
