package documentscanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.action2.FileActionItem
import app.docs.FileStorage
import app.repository.FileRepository
import app.services.StartupRegistry
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.activity.ShortcutActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Issue 14 job 2: the SCAN shortcut runs the document scanner plug-in; its page becomes "Document <date>.pdf". */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanShortcutTest {
    @After
    fun tearDown() = StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh

    /** Starts the SCAN shortcut and answers the scanner's gallery pick with [page] (null: cancelled). */
    private fun scan(page: Uri?): ShortcutActivity {
        val shortcut = Robolectric.buildActivity(ShortcutActivity::class.java, Intent("com.ralvalor.action.SCAN")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(shortcut).lastIntentSenderRequest
        val scannerIntent = shadowOf(shortcut.application).nextStartedActivity
        val scanner = Robolectric.buildActivity(GmsDocumentScanningDelegateActivity::class.java, scannerIntent).setup().get()
        val pick = shadowOf(scanner).nextStartedActivityForResult.intent
        shadowOf(scanner).receiveResult(pick, if (page == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, Intent().setData(page))
        shadowOf(shortcut).callOnActivityResult(request.requestCode, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        for (i in 0 until 50) { // the scan is moved into the library on a background dispatcher
            shadowOf(Looper.getMainLooper()).idle()
            if (shortcut.isFinishing) break
            Thread.sleep(100)
        }
        return shortcut
    }

    @Test
    fun aScannedPageBecomesADocumentInTheLibraryAndOpens() {
        val image = File(File(FileStorage.rootDir).parentFile, "page.png")
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { Canvas(this).drawColor(Color.GRAY) }
        image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val shortcut = scan(Uri.fromFile(image))
        val row = runBlocking { FileRepository.getById(1) }!! // the library's first row
        assertEquals(File(FileStorage.rootDir, "Document ${FileActionItem.defaultFolderName()}.pdf").path, row.path)
        PDDocument.load(File(row.path!!)).use { assertEquals(1, it.numberOfPages) }
        val started = generateSequence { shadowOf(shortcut.application).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), PdfActivity::class.java.name in started)
    }

    @Test
    fun aCancelledScanAddsNothing() {
        val shortcut = scan(null)
        assertTrue(shortcut.isFinishing)
        assertEquals(null, runBlocking { FileRepository.getById(1) })
        assertTrue(File(FileStorage.rootDir).list()!!.isEmpty())
    }
}
