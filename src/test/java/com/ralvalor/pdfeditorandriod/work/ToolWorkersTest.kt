/*
 * Runs the Files tab's combine and compress jobs from the UI through to their WorkManager workers.
 * setUp loads PDFBox resources and installs a test WorkManager whose executor runs work on the
 * calling thread. Each test opens MainActivity, takes its FilesFragment, saves PDFs generated with
 * PDFBox, and taps through the sheets to queue a job. result() then releases the job's constraints
 * and waits for the done row. The output is checked with PDFBox, and keeps() confirms the source
 * rows and files remain. tearDown closes the activities and empties StartupRegistry.tasks, so the
 * next test registers its start-up tasks afresh.
 */
package com.ralvalor.pdfeditorandriod.work

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.action2.CombinePdfOrCompressAction
import app.activity.closeActivities
import app.annotation.FilesFragment
import app.annotation.dialog
import app.annotation.isOnScreen
import app.annotation.multiSelectMore
import app.annotation.save
import app.annotation.tap
import app.annotation.tapAction
import app.annotation.until
import app.docs.FileStorage
import app.services.StartupRegistry
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.CombinePDFActivity
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.adapter.ItemSelectAdapter
import com.ralvalor.pdfeditorandriod.databinding.DialogCompressBinding
import com.ralvalor.pdfeditorandriod.databinding.DialogMoreBottomBinding
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import java.io.File
import kotlin.random.Random
import localserver.CompressService
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The tool jobs as the Files tab queues them and their workers run them: combine, compress. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every row of the Files tab laid out at once
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolWorkersTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        PDFBoxResourceLoader.init(app)
        // With SynchronousExecutor, a job runs inline as soon as the test driver releases it, so
        // the until loops below can observe the result without extra threads.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun tearDown() {
        closeActivities()
        StartupRegistry.tasks.clear()
    }

    /** The home screen's Files tab. */
    private fun filesTab(): FilesFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the posted start-up work, so the fragments are attached before they are searched.
        shadowOf(Looper.getMainLooper()).idle()
        // first throws NoSuchElementException if no FilesFragment is attached.
        return activity.supportFragmentManager.fragments.first { it is FilesFragment } as FilesFragment
    }

    /** Saves a PDF of [pages] pages (each a 64 px noise photo if [photo]) into the storage as a row; answers its id once listed. */
    private fun FilesFragment.pdf(name: String, pages: Int, photo: Boolean = false): Long = save(name).also { id ->
        val noise = Random(1).let { r -> IntArray(64 * 64) { r.nextInt() or (0xff shl 24) } }
        PDDocument().use { d ->
            repeat(pages) { d.addPage(PDPage().also { page -> if (photo) PDPageContentStream(d, page).use {
                it.drawImage(LosslessFactory.createFromImage(d, Bitmap.createBitmap(noise, 64, 64, Bitmap.Config.ARGB_8888)), 0f, 0f)
            } }) }
            d.save(File(FileStorage.rootDir, name)) // over the row's file, as the import wrote it
        }
        // Waits until the Files tab's adapter lists the saved row's id.
        until { contentAdapter.items.any { it.id == id } }
    }

    /**
     * Lets [worker]'s queued job run (its constraints met) until the Files tab lists its result done, the row of its
     * [action] (the rows of the class's earlier tests stay in its database); answers the result's file.
     */
    private fun FilesFragment.result(worker: Class<*>, action: Int): File {
        val work = WorkManager.getInstance(app)
        // WorkManager tags each request with its worker's class name, so this waits until that
        // worker has been queued.
        until { work.getWorkInfosByTag(worker.name).get().isNotEmpty() }
        // Releasing the constraints lets the synchronous executor run each tagged job right away.
        work.getWorkInfosByTag(worker.name).get().forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
        // A row counts as done when its workerAction has state 4 and the requested action number.
        until { contentAdapter.items.any { it.workerAction?.run { state == 4 && this.action == action } == true } }
        // path!! throws if the done row has no path.
        return File(contentAdapter.items.first { it.workerAction?.run { state == 4 && this.action == action } == true }.path!!)
    }

    /**
     * A source counts as kept only if its file still exists in the storage root and the Files tab
     * still lists a row by that name.
     */
    private fun FilesFragment.keeps(vararg names: String) = names.forEach { name ->
        assertTrue(name, File(FileStorage.rootDir, name).exists() && contentAdapter.items.any { it.name == name })
    }

    @Test
    fun combineFromTheMultiSelectBarGivesTheSumOfThePagesAndKeepsTheSources() {
        val files = filesTab()
        // Two pages plus three pages, so the combined document should have 5.
        val (alpha, beta) = files.pdf("alpha.pdf", 2) to files.pdf("beta.pdf", 3)
        files.multiSelectMore(alpha, beta)
        val more = dialog<DialogMoreBottomBinding>().contentList2
        // Picks the sheet entry whose CombinePdfOrCompressAction has type 0; its finished row is
        // later looked up with action 0.
        more.tap((more.adapter as ItemSelectAdapter).items.indexOfFirst { (it as? CombinePdfOrCompressAction)?.type == 0 })
        var combine: Intent? = null
        // Skips any other activities started meanwhile until the CombinePDFActivity intent
        // appears.
        until { combine = shadowOf(app).nextStartedActivity; combine?.component?.className == CombinePDFActivity::class.java.name }
        // Builds the activity from that exact intent, so it receives the selection, then clicks
        // its combine button to queue the job.
        Robolectric.buildActivity(CombinePDFActivity::class.java, combine).setup().get().mDataBind.tvCombine.performClick()
        // 2 + 3 pages gives the expected 5.
        PDDocument.load(files.result(CombineWorker::class.java, 0)).use { assertEquals(5, it.numberOfPages) }
        files.keeps("alpha.pdf", "beta.pdf")
    }

    @Test
    fun compressAtTheLevelPickedInTheSheetKeepsTheSource() {
        // The local server with the compress service runs only inside use, which closes it after
        // the checks.
        CompressService(File(app.cacheDir, "service")).addTo(LocalServer()).start().use {
            val files = filesTab()
            val id = files.pdf("sunset.pdf", 2, photo = true)
            // Taps the vw_more_cl view inside the sunset.pdf row, found by its id.
            files.binding!!.recyclerContent.tap(files.contentAdapter.items.indexOfFirst { it.id == id }, R.id.vw_more_cl)
            dialog<DialogMoreBottomBinding>().tapAction(CombinePdfOrCompressAction::class) // one file: Compress PDF only
            val sheet = dialog<DialogCompressBinding>()
            // Waits until row 2 of the level list is laid out on screen before it is tapped.
            until { sheet.rvContent.findViewHolderForAdapterPosition(2)?.itemView?.isOnScreen() == true } // every level shows
            sheet.rvContent.tap(2) // Low
            sheet.tvConvert.performClick()
            // The compress row is looked up with action 1.
            PDDocument.load(files.result(CompressPDFWorker::class.java, 1)).use { pdf ->
                // the service halves the photos only at "strong", Low's level
                assertEquals(listOf(32, 32), pdf.pages.map { page -> page.resources.let { it.getXObject(it.xObjectNames.single()) as PDImageXObject }.width })
            }
            files.keeps("sunset.pdf")
        }
    }
}
