package documentscanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.action2.FileActionItem
import app.activity.closeActivities
import app.annotation.FilesFragment
import app.annotation.isOnScreen
import app.annotation.until
import app.docs.FileStorage
import app.repository.FileRepository
import app.services.StartupRegistry
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.activity.ShortcutActivity
import com.ralvalor.pdfeditorandriod.adapter.ItemSelectAdapter
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The SCAN shortcut and the add sheet run the document scanner plug-in; its page becomes "Document <date>.pdf". */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanDocumentTest {
    @After
    fun tearDown() {
        closeActivities()
        StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh
    }

    /** Answers the scanner that [host] started with the gallery pick of [page] (null: cancelled); the screens started then. */
    private fun scan(host: Activity, page: Uri?): List<String?> {
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(host).lastIntentSenderRequest
        val scannerIntent = shadowOf(host.application).nextStartedActivity
        val scanner = Robolectric.buildActivity(GmsDocumentScanningDelegateActivity::class.java, scannerIntent).setup().get()
        val pick = shadowOf(scanner).nextStartedActivityForResult.intent
        shadowOf(scanner).receiveResult(pick, if (page == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, Intent().setData(page))
        shadowOf(host).callOnActivityResult(request.requestCode, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        val started = mutableListOf<String?>()
        for (i in 0 until 50) { // the scan is moved into the library on a background dispatcher
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(host.application).nextStartedActivity }.mapTo(started) { it.component?.className }
            if (PdfActivity::class.java.name in started || host.isFinishing) break
            Thread.sleep(100)
        }
        return started
    }

    private fun shortcut() = Robolectric.buildActivity(ShortcutActivity::class.java, Intent("com.ralvalor.action.SCAN")).setup().get()

    /** A gray page image, as the user would pick it. */
    private fun page(): Uri {
        val image = File(File(FileStorage.rootDir).parentFile, "page.png")
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { Canvas(this).drawColor(Color.GRAY) }
        image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(image)
    }

    /** The library's first row is the scan, "Document <date>.pdf" of one page in the storage root, and PdfActivity opened it. */
    private fun assertScanAddedAndOpened(started: List<String?>) {
        val row = runBlocking { FileRepository.getById(1) }!!
        assertEquals(File(FileStorage.rootDir, "Document ${FileActionItem.defaultFolderName()}.pdf").path, row.path)
        PDDocument.load(File(row.path!!)).use { assertEquals(1, it.numberOfPages) }
        assertTrue(started.toString(), PdfActivity::class.java.name in started)
    }

    @Test
    fun aScannedPageBecomesADocumentInTheLibraryAndOpens() {
        assertScanAddedAndOpened(scan(shortcut(), page()))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the sheet whole on a phone
    fun theAddSheetsScanEntryAddsTheScannedPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val files = main.supportFragmentManager.fragments.filterIsInstance<FilesFragment>().single()
        files.binding!!.scannerView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val entries = generateSequence(listOf(main.window.decorView)) { level -> level.filterIsInstance<ViewGroup>().flatMap { it.children } }
            .takeWhile { it.isNotEmpty() }.flatten().filterIsInstance<RecyclerView>().single { it.adapter is ItemSelectAdapter }
        assertEquals(files.fileMenuHelper, (entries.adapter as ItemSelectAdapter).items[0]) // the scanner is the sheet's first entry
        until { entries.children.all { it.isOnScreen() } } // the sheet does not scroll its entries: each shows whole
        entries.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertScanAddedAndOpened(scan(main, page()))
    }

    @Test
    fun aCancelledScanAddsNothing() {
        val host = shortcut()
        scan(host, null)
        assertTrue(host.isFinishing)
        assertEquals(null, runBlocking { FileRepository.getById(1) })
        assertTrue(File(FileStorage.rootDir).list()!!.isEmpty())
    }
}
