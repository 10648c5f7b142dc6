package com.ralvalor.pdfeditorandriod.work

import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.base2.AppContext
import app.docs.FileStorage
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.bean.PdfPath
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import java.io.File
import kotlinx.coroutines.runBlocking
import localserver.CompressService
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The tool jobs through their workers, as a queued row runs them: combine, compress, images to PDF. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolWorkersTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        AppContext.init(app)
        PDFBoxResourceLoader.init(app)
    }

    private fun pdf(name: String, pages: Int) = File(app.cacheDir, name).also { f ->
        PDDocument().use { d -> repeat(pages) { d.addPage(PDPage()) }; d.save(f) }
    }

    /** Queues [action] over [sources] as the runners do, then runs the worker on its row. */
    private inline fun <reified W : ListenableWorker> run(action: Int, type: String?, sources: List<File>): Pair<ListenableWorker.Result, File> =
        runBlocking {
            val out = File(FileStorage.rootDir, "out_$action.pdf").apply { parentFile?.mkdirs(); createNewFile() }
            val row = FileTable(path = out.path, name = out.name,
                workerAction = WorkerAction(type, sources.map { PdfPath(it.path) }.toMutableList(), action, 0, 0, null, 0))
            val id = FileRepository.insert(row)
            TestListenableWorkerBuilder<W>(app).setInputData(workDataOf("fileTableId" to id)).build().startWork().get() to out
        }

    @Test
    fun combineTwoPdfsGivesTheSumOfTheirPages() {
        val (result, out) = run<CombineWorker>(0, null, listOf(pdf("a.pdf", 2), pdf("b.pdf", 3)))
        assertEquals(ListenableWorker.Result.success(), result)
        PDDocument.load(out).use { assertEquals(5, it.numberOfPages) }
    }

    @Test
    fun compressThroughTheServiceGivesAValidPdf() {
        val server = CompressService(File(app.cacheDir, "service")).addTo(LocalServer()).start()
        try {
            val (result, out) = run<CompressPDFWorker>(1, "strong", listOf(pdf("c.pdf", 2)))
            assertEquals(ListenableWorker.Result.success(), result)
            PDDocument.load(out).use { assertEquals(2, it.numberOfPages) }
        } finally {
            server.close()
        }
    }
}
