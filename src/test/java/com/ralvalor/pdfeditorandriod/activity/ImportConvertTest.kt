package com.ralvalor.pdfeditorandriod.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.docs.FileStorage
import app.services.StartupRegistry
import com.ralvalor.pdfeditorandriod.db.FileDatabase
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Issue 13: import shared files, convert documents to PDF and a PDF to other formats, preview an image. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImportConvertTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = PDFBoxResourceLoader.init(app)

    @After
    fun tearDown() = StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh

    private fun pdf(name: String, pages: Int) = File(app.cacheDir, name).also { f ->
        PDDocument().use { d -> repeat(pages) { d.addPage(PDPage()) }; d.save(f) }
    }

    /** A content uri for [file], as another app shares it. */
    private fun shared(file: File): Uri = FileProvider.getUriForFile(app, "${app.packageName}.fileProvider", file)

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun libraryPaths(): List<String> = FileDatabase.getInstance().query("SELECT path FROM FileTable", null).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    @Test
    fun sharingTwoPdfsImportsBothIntoTheLibrary() {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/pdf")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(shared(pdf("a.pdf", 1)), shared(pdf("b.pdf", 2))))
        assertEquals(FileImportActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(FileImportActivity::class.java, intent).setup().get()
        waitFor { activity.adapter?.models?.size == 2 }
        assertEquals(2, activity.adapter?.models?.size)
        activity.mDataBind.moveText.performClick()
        waitFor { activity.isFinishing }
        val imported = listOf("a.pdf", "b.pdf").map { File(FileStorage.rootDir, it) }
        imported.forEach { assertTrue(it.path, it.length() > 0 && it.path in libraryPaths()) }
        PDDocument.load(imported[1]).use { assertEquals(2, it.numberOfPages) }
    }
}
