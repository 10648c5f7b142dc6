// Stand-in for ML Kit's scanner screen (not served; the scanner is a camera device): it takes the page from the
// gallery (an image the user picks), makes a one-page PDF of it with PDFBox and hands it back as the scanner's
// result ("extra_scanning_result"); a cancelled pick cancels the scan.
package com.google.mlkit.vision.documentscanner.internal

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import java.io.File

class GmsDocumentScanningDelegateActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val image = data?.data?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
        if (resultCode != RESULT_OK || image == null) return onScanResult(RESULT_CANCELED, null)
        PDFBoxResourceLoader.init(applicationContext)
        val pdf = File(cacheDir, "scan_${System.currentTimeMillis()}.pdf")
        PDDocument().use { document ->
            val page = PDPage(PDRectangle(image.width.toFloat(), image.height.toFloat())).also { document.addPage(it) }
            PDPageContentStream(document, page).use {
                it.drawImage(LosslessFactory.createFromImage(document, image), 0f, 0f, page.mediaBox.width, page.mediaBox.height)
            }
            document.save(pdf)
        }
        val result = GmsDocumentScanningResult(GmsDocumentScanningResult.Pdf(Uri.fromFile(pdf), 1))
        onScanResult(RESULT_OK, Intent().putExtra("extra_scanning_result", result))
    }

    fun onScanResult(resultCode: Int, data: Intent?) {
        setResult(resultCode, data)
        finish()
    }
}
