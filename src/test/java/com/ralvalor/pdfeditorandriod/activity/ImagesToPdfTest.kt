package com.ralvalor.pdfeditorandriod.activity

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.repository.FileRepository
import app.services.StartupRegistry
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.ImageFile
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Issue 13: images to PDF through FileToPdfActivity and ConvertToPDFWorker (android.graphics.pdf.PdfDocument). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagesToPdfTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        PDFBoxResourceLoader.init(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun tearDown() {
        StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh
    }

    private fun image(name: String, colour: Int) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun threeImagesGiveAThreePagePdfInTheChosenOrder() {
        val files = listOf("red" to Color.RED, "green" to Color.GREEN, "blue" to Color.BLUE)
            .map { (name, colour) -> image("$name.png", colour).let { FileTable(path = it.path, name = it.name, type = ImageFile()) } }
        val activity = Robolectric.buildActivity(FileToPdfActivity::class.java, Intent().putParcelableArrayListExtra("files", ArrayList(files))).setup().get()
        val list = activity.mDataBind.contentList
        // the user drags the first image onto the third: the list's touch helper moves it
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(activity.adapter!!.itemTouchHelper) as ItemTouchHelper.Callback
        callback.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(2)!!)
        activity.mDataBind.moveText.performClick()
        idleUntil { activity.workName != null }
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(activity.workName!!).get()
            .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
        idleUntil { activity.isFinishing }
        val row = runBlocking { FileRepository.getById(activity.workName!!.toLong()) }!!
        assertEquals(PdfActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        PDDocument.load(File(row.path!!)).use { pdf ->
            val colours = pdf.pages.map { page ->
                val image = page.resources.let { it.getXObject(it.xObjectNames.single()) as PDImageXObject }
                assertEquals(40f to 30f, page.mediaBox.width to page.mediaBox.height)
                val rgb = image.stream.createInputStream().use { it.readNBytes(3) }.map { it.toInt() and 0xff } // the first pixel
                Color.rgb(rgb[0], rgb[1], rgb[2])
            }
            assertEquals(listOf(Color.BLUE, Color.GREEN, Color.RED), colours)
        }
    }
}
