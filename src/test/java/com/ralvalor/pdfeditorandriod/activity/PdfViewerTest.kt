package com.ralvalor.pdfeditorandriod.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.font.charset.AnnotationDefaults
import app.docs.FileStorage
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.runBlocking
import app.ellipsize.PdfMoreMenuPopup
import app.file.MuPdfPageRendererTest
import app.services.StartupRegistry
import com.ralvalor.pdfeditorandriod.R
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.CustomDialog
import androidx.databinding.DataBindingUtil
import com.ralvalor.pdfeditorandriod.databinding.DialogPdfViewSettingsBinding
import com.kongzue.dialogx.interfaces.BaseDialog
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Issue 7: a PDF opens in PdfActivity (VIEW, SEND, shortcut), pages by drag or "go to page", asks for its password, takes view settings, saves on close. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfViewerTest {
    @After
    fun tearDown() = StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh

    private fun until(done: () -> Boolean) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (done()) return; Thread.sleep(50) }
        fail()
    }

    private fun fivePages(): File = File.createTempFile("five", ".pdf").also { f ->
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        PDDocument().use { doc -> repeat(5) { doc.addPage(PDPage()) }; doc.save(f) }
    }

    private fun open(intent: Intent, pages: Int): PdfActivity {
        val activity = Robolectric.buildActivity(PdfActivity::class.java, intent).setup().get()
        until { activity.mDataBind.pdfView.pageCount == pages && activity.editModeActive } // editModeActive: first part drawn
        return activity
    }

    /** Opens a 5-page PDF, taps the header's "more" view, then the popup's item of this title. */
    private fun fivePagesMoreMenuItem(title: Int): PdfActivity {
        val activity = open(view(fivePages()), 5)
        activity.mDataBind.pdfHeader.vwLeft.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as PdfMoreMenuPopup
        popup.binding.rvContent.run { measure(800, 2000); layout(0, 0, 800, 2000) }
        val position = popup.items.indexOfFirst { it.title == activity.getString(title) }
        popup.binding.rvContent.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        until { BaseDialog.getRunningDialogList().isNotEmpty() }
        return activity
    }

    private fun texts(v: View?): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun view(file: File) = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")

    @Test
    fun aViewIntentShowsThePdfsFirstPage() {
        val activity = open(view(MuPdfPageRendererTest.makePdf(null)), 3)
        val pdfView = activity.mDataBind.pdfView
        assertEquals(0, pdfView.currentPage)
        assertEquals("1/3", activity.mDataBind.pdfPageIndex.text.toString())
        var dark = 0 // page 1's text drawn in the view
        until {
            val bitmap = Bitmap.createBitmap(pdfView.width, pdfView.height, Bitmap.Config.ARGB_8888)
            pdfView.draw(Canvas(bitmap))
            dark = (0 until bitmap.height).sumOf { y -> (0 until bitmap.width).count { x -> (bitmap.getPixel(x, y) and 0xff) < 128 } }
            dark > 50
        }
        assertTrue("dark pixels: $dark", dark < pdfView.width * pdfView.height / 4)
    }

    @Test
    fun draggingToTheEndShowsTheLastPageNumber() {
        val activity = open(view(fivePages()), 5)
        val pdfView = activity.mDataBind.pdfView
        repeat(10) { // drags upwards by 80% of the view's height, slowly (no fling)
            val t = SystemClock.uptimeMillis()
            val x = pdfView.width / 2f
            pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, pdfView.height * 0.9f, 0))
            for (i in 1..8) pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, pdfView.height * (0.9f - i * 0.1f), 0))
            pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, pdfView.height * 0.1f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        }
        assertEquals("5/5", activity.mDataBind.pdfPageIndex.text.toString())
    }

    @Test
    fun goToPageJumpsToAPageOfTheFileAndRefusesOneBeyondIt() {
        val activity = fivePagesMoreMenuItem(R.string.go_to_page)
        val dialog = (BaseDialog.getRunningDialogList().last() as CustomDialog).customView // EditTextDialog
        val edit = dialog.findViewById<EditText>(R.id.et_content)!!
        edit.setText("")
        edit.append("9")
        assertEquals("", edit.text.toString()) // the page filter refuses a page past the 5th
        edit.append("3")
        dialog.findViewById<View>(R.id.tv_cancel)!!.performClick() // the binding's titleText: confirms
        until { activity.mDataBind.pdfPageIndex.text.toString() == "3/5" }
        assertEquals(2, activity.mDataBind.pdfView.currentPage)
    }

    @Test
    fun aLockedPdfAsksForItsPasswordAndRefusesAWrongOne() {
        val intent = view(MuPdfPageRendererTest.makePdf("secret"))
        val activity = Robolectric.buildActivity(PdfActivity::class.java, intent).setup().get()
        val password = activity.mDataBind.itemPassword
        until { password.root.visibility == View.VISIBLE }
        assertEquals(0, activity.mDataBind.pdfView.pageCount)
        password.passwordInput.setText("wrong")
        password.unlockText.performClick()
        until { texts(ShadowToast.getLatestToast()?.view).contains(activity.getString(R.string.password_error)) }
        assertEquals(0, activity.mDataBind.pdfView.pageCount)
        password.passwordInput.setText("secret")
        password.unlockText.performClick()
        until { activity.mDataBind.pdfView.pageCount == 3 }
    }

    @Test
    fun aPdfSentByAnotherAppOpens() {
        val app = RuntimeEnvironment.getApplication()
        val file = fivePages().copyTo(File(app.cacheDir, "sent.pdf"))
        val uri = androidx.core.content.FileProvider.getUriForFile(app, "com.ralvalor.pdfeditorandriod.fileProvider", file)
        val send = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
        val activity = open(send, 5)
        assertEquals("1/5", activity.mDataBind.pdfPageIndex.text.toString())
    }

    @Test
    fun viewSettingsTurnTheScrollingHorizontal() {
        val activity = fivePagesMoreMenuItem(R.string.view_settings)
        val root = (BaseDialog.getRunningDialogList().last() as BottomDialog).customView // PdfViewSettingsDialog
        DataBindingUtil.getBinding<DialogPdfViewSettingsBinding>(root)!!.horizontalOption.performClick()
        until { !activity.mDataBind.pdfView.isSwipeVertical }
        assertTrue(activity.getSharedPreferences("setting", 0).getBoolean("pdfViewOrientation", false))
    }

    @Test
    fun aHomeScreenShortcutOpensItsFile() {
        val pdf = fivePages().copyTo(File(FileStorage.rootDir, "shortcut.pdf"))
        val table = runBlocking { FileRepository.getById(FileRepository.insert(FileTable(path = pdf.path)))!! }
        val shortcut = Intent(Intent.ACTION_VIEW, table.type.getOpenUri(table)) // as PdfFile.getShortcutInf sets it
        assertEquals(table.id, open(shortcut, 5).currentFile!!.id)
    }

    @Test
    fun closingAfterAChangeAsksToSaveAndSavingWritesTheFile() {
        val file = MuPdfPageRendererTest.makePdf(null)
        val activity = open(view(file), 3)
        val header = activity.mDataBind.pdfHeader
        header.pageCountText.performClick() // "Edit": the annotation bar
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val tools = header.annotationBinding.annotationMenu.findViewById<RecyclerView>(R.id.rl)
        tools.run { measure(800, 200); layout(0, 0, 800, 200) }
        tools.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // the pencil
        val pdfView = activity.mDataBind.pdfView
        val t = SystemClock.uptimeMillis() // a stroke on page 1
        pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 100f, 0))
        for (i in 1..8) pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 50f + i * 20, 100f + i * 10, 0))
        pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 210f, 180f, 0))
        until { AnnotationDefaults.debugMode }
        activity.onBackPressedDispatcher.onBackPressed()
        until { BaseDialog.getRunningDialogList().isNotEmpty() }
        val closeTips = (BaseDialog.getRunningDialogList().last() as CustomDialog).customView
        file.setLastModified(0)
        closeTips.findViewById<View>(R.id.tv_save)!!.performClick()
        until { file.lastModified() > 0 && activity.isFinishing }
    }
}
