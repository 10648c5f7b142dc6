package com.ralvalor.pdfeditorandriod.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import app.file.MuPdfPageRendererTest
import app.services.StartupRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Issue 7: a PDF sent to PdfActivity by a VIEW intent, as the manifest declares, opens in its PDFView. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp") // the header's layout stacks its bars (392dp), leaving a 470dp screen no room for the PDFView
class PdfViewerTest {
    @After
    fun tearDown() = StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh

    @Test
    fun aViewIntentShowsThePdfsFirstPage() {
        val file = MuPdfPageRendererTest.makePdf(null)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")
        val activity = Robolectric.buildActivity(PdfActivity::class.java, intent).setup().get()
        val pdfView = activity.mDataBind.pdfView
        for (i in 0 until 50) { // the document loads on a background task
            shadowOf(Looper.getMainLooper()).idle()
            if (pdfView.pageCount > 0) break
            Thread.sleep(100)
        }
        assertEquals(3, pdfView.pageCount)
        assertEquals(0, pdfView.currentPage)
        assertEquals("1/3", activity.mDataBind.pdfPageIndex.text.toString())
        var dark = 0 // page 1's text drawn in the view
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            val bitmap = Bitmap.createBitmap(pdfView.width, pdfView.height, Bitmap.Config.ARGB_8888)
            pdfView.draw(Canvas(bitmap))
            dark = (0 until bitmap.height).sumOf { y -> (0 until bitmap.width).count { x -> (bitmap.getPixel(x, y) and 0xff) < 128 } }
            if (dark > 50) break
            Thread.sleep(100)
        }
        assertTrue("dark pixels: $dark", dark > 50 && dark < pdfView.width * pdfView.height / 4)
    }

    @Test
    fun aLockedPdfAsksForItsPassword() {
        val file = MuPdfPageRendererTest.makePdf("secret")
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")
        val activity = Robolectric.buildActivity(PdfActivity::class.java, intent).setup().get()
        val password = activity.mDataBind.itemPassword
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (password.root.visibility == View.VISIBLE) break
            Thread.sleep(100)
        }
        assertEquals(View.VISIBLE, password.root.visibility)
        assertEquals(0, activity.mDataBind.pdfView.pageCount)
        password.passwordInput.setText("secret")
        password.unlockText.performClick()
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.mDataBind.pdfView.pageCount > 0) break
            Thread.sleep(100)
        }
        assertEquals(3, activity.mDataBind.pdfView.pageCount)
    }
}
