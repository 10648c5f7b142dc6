/*
 * Drives PdfActivity on a fixed 411 x 891 dp screen with native graphics, so drawn pixels can be
 * read back and counted. Each test builds a PDF with PDFBox or MuPdfPageRendererTest.makePdf and
 * opens it through an intent. It then dispatches synthetic touches, taps popup rows or clicks
 * dialog views. It checks the page label, the pdf view's state, the clipboard, toasts, preferences
 * or the saved file. until here fails the test after its rounds run out. AnnotationHolder's OCR
 * and bitmap-search flags and the startup tasks are process-wide, so tearDown resets them after
 * each test.
 */
package com.ralvalor.pdfeditorandriod.activity

import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.activity.closeActivities
import app.annotation.isOnScreen
import app.docs.FileStorage
import app.ellipsize.PdfMoreMenuPopup
import app.file.MuPdfPageRendererTest
import app.font.charset.AnnotationDefaults
import app.pdf.edit.AnnotationHolder
import app.repository.FileRepository
import app.search.PageSearchResult
import app.services.StartupRegistry
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.DialogPdfViewSettingsBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDestinationNameTreeNode
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDDocumentNameDictionary
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination
import java.io.File
import java.io.FileNotFoundException
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import paint.ShapeStyle
import pdf.geometry.PdfCoordinates

/** A PDF opens in PdfActivity (VIEW, SEND, shortcut), pages by drag or "go to page", asks for its password, takes view settings, saves on close. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PdfViewerTest {
    @After
    fun tearDown() {
        closeActivities()
        StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh
        AnnotationHolder.state.ocrMode = false // OCR mode (the process's, kept past one viewer) off, as setEnabled(false) leaves it
        // Bitmap search is also static on AnnotationHolder and would otherwise stay on for the
        // next viewer.
        AnnotationHolder.bitmapSearchEnabled = false
    }

    /**
     * At most 100 rounds of 50 ms looper time plus 50 ms of real sleep, then fail(), so a
     * condition that never holds ends the test.
     */
    private fun until(done: () -> Boolean) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (done()) return; Thread.sleep(50) }
        fail()
    }

    /**
     * Five blank default pages (612 x 792 pt); PDFBox's Android resources are loaded before the
     * first document is created.
     */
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
        // Tapping vwLeft shows a PdfMoreMenuPopup, which Robolectric records as the latest popup
        // window.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as PdfMoreMenuPopup
        val rows = popup.binding.rvContent
        until { rows.childCount > 0 }
        assertTrue(popup.items.indices.all { rows.findViewHolderForAdapterPosition(it)?.itemView?.isOnScreen() == true }) // every action, none cut off
        // indexOfFirst gives -1 for an unknown title, and the view holder lookup below would then
        // be null, so !! throws.
        val position = popup.items.indexOfFirst { it.title == activity.getString(title) }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The chosen item opens a DialogX dialog, which the callers read from the running list.
        until { BaseDialog.getRunningDialogList().isNotEmpty() }
        return activity
    }

    /**
     * Collects the text of every TextView under v, depth first; other leaf views and null give
     * nothing.
     */
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun view(file: File) = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")

    /** Waits for the view to draw page text (over 50 dark pixels); answers their count. */
    private fun darkPixels(pdfView: View): Int {
        var dark = 0
        until {
            val bitmap = Bitmap.createBitmap(pdfView.width, pdfView.height, Bitmap.Config.ARGB_8888)
            pdfView.draw(Canvas(bitmap))
            // Counts pixels whose low byte (blue) is under 128; a white page background scores 255
            // and never counts.
            dark = (0 until bitmap.height).sumOf { y -> (0 until bitmap.width).count { x -> (bitmap.getPixel(x, y) and 0xff) < 128 } }
            dark > 50
        }
        return dark
    }

    @Test
    fun aViewIntentShowsThePdfsFirstPage() {
        val activity = open(view(MuPdfPageRendererTest.makePdf(null)), 3)
        val pdfView = activity.mDataBind.pdfView
        // currentPage is zero-based while the label is one-based, so page 0 shows as "1/3".
        assertEquals(0, pdfView.currentPage)
        assertEquals("1/3", activity.mDataBind.pdfPageIndex.text.toString())
        val dark = darkPixels(pdfView) // page 1's text drawn in the view
        // A bound that catches a page drawn as a dark block: text should darken far less than a
        // quarter of the view.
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
            // Eight moves of 10% of the height, 100 ms apart, from 0.9 down to 0.1 of the view;
            // the 1000 ms idle after each drag lets the scroll settle.
            for (i in 1..8) pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, pdfView.height * (0.9f - i * 0.1f), 0))
            pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, pdfView.height * 0.1f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        }
        assertEquals("5/5", activity.mDataBind.pdfPageIndex.text.toString())
    }

    /** A link over page 1's upper half whose /GoTo action names page 3, tapped in the viewer. */
    @Test
    fun aTappedPageLinkLandsOnItsPage() = tapLinkToPage3 { doc, link ->
        link.action = PDActionGoTo().apply { destination = PDPageFitDestination().apply { page = doc.getPage(2) } }
    }

    /** The link's /Dest is the name "end", which the catalog's /Names /Dests tree sends to page 3. */
    @Test
    fun aTappedNamedDestinationLinkLandsOnItsPage() = tapLinkToPage3 { doc, link ->
        link.destination = PDNamedDestination("end")
        // The catalog's /Names /Dests tree maps "end" to a fit destination on page index 2, the
        // third page.
        doc.documentCatalog.names = PDDocumentNameDictionary(doc.documentCatalog).apply {
            dests = PDDestinationNameTreeNode().apply { names = mapOf("end" to PDPageFitDestination().apply { page = doc.getPage(2) }) }
        }
    }

    /**
     * Adds a link annotation to page 1 of a fresh five-page file, lets target set its action or
     * destination, saves, opens the file and taps inside the link. The test passes once the viewer
     * shows page 3.
     */
    private fun tapLinkToPage3(target: (PDDocument, PDAnnotationLink) -> Unit) {
        val file = fivePages()
        PDDocument.load(file.readBytes()).use { doc ->
            doc.getPage(0).annotations.add(PDAnnotationLink().apply { rectangle = PDRectangle(0f, 396f, 612f, 396f); target(doc, this) })
            // The document was loaded from bytes, so no stream on the file is still open while it
            // is saved over.
            doc.save(file)
        }
        val activity = open(view(file), 5)
        val pdfView = activity.mDataBind.pdfView
        // The page rect is in document coordinates; adding the view's current x and y offsets
        // gives the point in view coordinates.
        val page = pdf.geometry.PdfCoordinates.getPageRectOnScreen(pdfView, 0)!!
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // The touch goes down and up at the page's horizontal centre, a quarter of its height
            // from the top, which is inside the linked upper half.
            pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, action, page.centerX() + pdfView.currentXOffset, page.top + page.height() / 4 + pdfView.currentYOffset, 0))
        until { pdfView.currentPage == 2 && activity.mDataBind.pdfPageIndex.text.toString() == "3/5" }
    }

    @Test
    fun goToPageJumpsToAPageOfTheFileAndRefusesOneBeyondIt() {
        val activity = fivePagesMoreMenuItem(R.string.go_to_page)
        val dialog = (BaseDialog.getRunningDialogList().last() as CustomDialog).customView // EditTextDialog
        val edit = dialog.findViewById<EditText>(R.id.et_content)!!
        // The text is cleared and then built with append, so the page filter sees each typed
        // character.
        edit.setText("")
        edit.append("9")
        assertEquals("", edit.text.toString()) // the page filter refuses a page past the 5th
        edit.append("3")
        dialog.findViewById<View>(R.id.tv_cancel)!!.performClick() // the binding's titleText: confirms
        until { activity.mDataBind.pdfPageIndex.text.toString() == "3/5" }
        // "3/5" corresponds to zero-based page index 2.
        assertEquals(2, activity.mDataBind.pdfView.currentPage)
    }

    @Test
    fun aLockedPdfAsksForItsPasswordRefusesAWrongOneAndShowsItsPagesForTheRightOne() {
        val intent = view(MuPdfPageRendererTest.makePdf("secret"))
        val activity = Robolectric.buildActivity(PdfActivity::class.java, intent).setup().get()
        val password = activity.mDataBind.itemPassword
        // The password pane becomes visible once the viewer finds the file encrypted.
        until { password.root.visibility == View.VISIBLE }
        // Nothing is loaded until the right password is given.
        assertEquals(0, activity.mDataBind.pdfView.pageCount)
        password.passwordInput.setText("wrong")
        password.unlockText.performClick()
        // The toast's text is found by walking its view tree with texts.
        until { texts(ShadowToast.getLatestToast()?.view).contains(activity.getString(R.string.password_error)) }
        assertEquals(0, activity.mDataBind.pdfView.pageCount)
        password.passwordInput.setText("secret")
        password.unlockText.performClick()
        until { activity.mDataBind.pdfView.pageCount == 3 }
        assertEquals(View.GONE, password.root.visibility) // the unlocked pages shown in its place
        assertTrue(activity.mDataBind.pdfView.isShown)
        // darkPixels also acts as a wait, failing if the unlocked page is never drawn.
        darkPixels(activity.mDataBind.pdfView)
    }

    @Test
    fun aPdfSentByAnotherAppOpens() {
        val app = RuntimeEnvironment.getApplication()
        val file = fivePages().copyTo(File(app.cacheDir, "sent.pdf"))
        // The authority is written out in full and must match the provider declared in the
        // manifest.
        val uri = FileProvider.getUriForFile(app, "com.ralvalor.pdfeditorandriod.fileProvider", file)
        // A share sheet's ACTION_SEND carries the file as the EXTRA_STREAM uri.
        val send = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
        val activity = open(send, 5)
        assertEquals("1/5", activity.mDataBind.pdfPageIndex.text.toString())
    }

    @Test
    fun viewSettingsTurnTheScrollingHorizontal() {
        val activity = fivePagesMoreMenuItem(R.string.view_settings)
        val root = (BaseDialog.getRunningDialogList().last() as BottomDialog).customView // PdfViewSettingsDialog
        val settings = DataBindingUtil.getBinding<DialogPdfViewSettingsBinding>(root)!!
        until { settings.horizontalOption.isOnScreen() } // the sheet slid in
        settings.colorChoose.run { assertTrue((0 until adapter!!.itemCount).all { findViewHolderForAdapterPosition(it)?.itemView?.isOnScreen() == true }) } // every colour
        settings.horizontalOption.performClick()
        until { !activity.mDataBind.pdfView.isSwipeVertical }
        // In the "setting" preferences, pdfViewOrientation true means horizontal scrolling, as the
        // next test relies on.
        assertTrue(activity.getSharedPreferences("setting", 0).getBoolean("pdfViewOrientation", false))
    }

    @Test
    fun aPdfOpenedWithHorizontalScrollingDrawsItsPage() {
        // commit writes synchronously, so the preference is stored before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putBoolean("pdfViewOrientation", true).commit()
        val activity = open(view(MuPdfPageRendererTest.makePdf(null)), 3) // its first part drawn: the header's buttons work
        assertTrue(!activity.mDataBind.pdfView.isSwipeVertical)
        darkPixels(activity.mDataBind.pdfView)
    }

    @Test
    fun aHomeScreenShortcutOpensItsFile() {
        val pdf = fivePages().copyTo(File(FileStorage.rootDir, "shortcut.pdf"))
        // The row is inserted with only its path; getById returns the stored row, including the id
        // and type used below.
        val table = runBlocking { FileRepository.getById(FileRepository.insert(FileTable(path = pdf.path)))!! }
        val shortcut = Intent(Intent.ACTION_VIEW, table.type.getOpenUri(table)) // as PdfFile.getShortcutInf sets it
        // The viewer resolves the shortcut uri back to the same library row.
        assertEquals(table.id, open(shortcut, 5).currentFile!!.id)
    }

    /**
     * Dispatches one MotionEvent whose down time and event time are both now.
     */
    private fun View.touch(action: Int, x: Float, y: Float) =
        SystemClock.uptimeMillis().let { dispatchTouchEvent(MotionEvent.obtain(it, it, action, x, y, 0)) }

    /** A finger's tap at the view's centre on its window. */
    private fun tap(v: View) {
        // Window coordinates are used, so the event goes to the root view, which receives touches
        // in window space and routes them to the view under the point.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) v.rootView.touch(action, at[0] + v.width / 2f, at[1] + v.height / 2f)
    }

    /** Long-presses "F" of "First page" in [file], drags the right handle over "First": the viewer and the selection's popup. */
    private fun selectFirst(file: File): Pair<PdfActivity, View> =
        open(view(file), 3).let { it to select(it, 0.13f, 0.115f, 0.066f) } // "F" of "First page" (72..87 of 612 pt, on the top line); by 40 pt: past "s" (100..112 pt) to "t"

    /** Long-presses page 1 at ([fx], [fy]) of its size, drags the right handle [dx] of its width to the right and [dy] pixels down: the selection's popup. */
    private fun select(activity: PdfActivity, fx: Float, fy: Float, dx: Float, dy: Float = 0f): View {
        val pdfView = activity.mDataBind.pdfView
        // Shifts the page rect by the current scroll offsets, so fractions of it give view
        // coordinates.
        val page = PdfCoordinates.getPageRectOnScreen(pdfView, 0)!!.apply { offset(pdfView.currentXOffset, pdfView.currentYOffset) }
        val (x, y) = page.left + page.width() * fx to page.top + page.height() * fy
        pdfView.touch(MotionEvent.ACTION_DOWN, x, y)
        // 600 ms of looper time without an up event is taken as a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // held: a long press selects the letter
        pdfView.touch(MotionEvent.ACTION_UP, x, y)
        val handle = ShapeStyle.SHAPE_STYLE.rightHandleRect
        // Drawing into a scratch bitmap runs the view's drawing, which fills the shared style's
        // handle rect once the selection exists.
        until { pdfView.draw(Canvas(Bitmap.createBitmap(pdfView.width, pdfView.height, Bitmap.Config.ARGB_8888))); !handle.isEmpty && AnnotationHolder.state.rects.isNotEmpty() } // the selection and its handles shown
        val (hx, hy) = handle.centerX() to handle.centerY()
        pdfView.touch(MotionEvent.ACTION_DOWN, hx, hy)
        // Six equal steps, for example dx 0.066 moves 1.1% of the page width per step.
        for (i in 1..6) pdfView.touch(MotionEvent.ACTION_MOVE, hx + page.width() * dx / 6 * i, hy + dy / 6 * i)
        app.pdf.load.awaitBackgroundThread() // the finger rests till the selection follows it (the up reads it)
        pdfView.touch(MotionEvent.ACTION_UP, hx + page.width() * dx, hy + dy)
        // The selection's action popup is the most recent popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }

    @Test
    fun aLongPressedWordsHandleDraggedOverItThenCopyPutsItsLettersOnTheClipboard() {
        val (activity, popup) = selectFirst(MuPdfPageRendererTest.makePdf(null))
        popup.findViewById<View>(R.id.tv_copy).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // Dragging from "F" past "s" to "t" selects exactly "First".
        until { clipboard.primaryClip?.getItemAt(0)?.text == "First" }
    }

    /** A scanned page (page 1 an image of "HARBOR LIGHTS") in OCR mode, its default language picked in the header's OCR. */
    @Test
    fun inOcrModeALongPressedScannedWordsHandleDraggedThenCopyPutsItsRecognisedLettersOnTheClipboard() {
        val file = File.createTempFile("scan", ".pdf")
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        // 1224 x 400 px drawn into 612 x 200 pt gives 2 px per point, so the 200 px baseline sits
        // 100 pt below the image top.
        val scan = Bitmap.createBitmap(1224, 400, Bitmap.Config.ARGB_8888).apply { Canvas(this).run { drawColor(Color.WHITE); drawText("HARBOR LIGHTS", 40f, 200f, Paint().apply { textSize = 130f }) } }
        // The image is drawn at y 592 with height 200, so it fills the top 200 pt of the 792 pt
        // page.
        PDDocument().use { doc -> repeat(2) { doc.addPage(PDPage()) }; PDPageContentStream(doc, doc.getPage(0)).use { it.drawImage(LosslessFactory.createFromImage(doc, scan), 0f, 592f, 612f, 200f) }; doc.save(file) }
        val activity = open(view(file), 2)
        tap(activity.mDataBind.pdfHeader.fileNameText) // the header's OCR
        until { BaseDialog.getRunningDialogList().isNotEmpty() } // OcrLanguageSelectDialog
        val save = (BaseDialog.getRunningDialogList().last() as CustomDialog).customView.findViewById<View>(R.id.tv_save)
        until { save.isOnScreen() }
        tap(save) // the default language
        shadowOf(Looper.getMainLooper()).idle()
        app.pdf.load.awaitBackgroundThread() // the pages' thumbnails recognised
        // The first part's OCR result must read the drawn words before any selection is tried.
        assertEquals("HARBOR LIGHTS", (activity.mDataBind.pdfView.cacheManager.findPart(0)!!.ocrPage as PageSearchResult).extractor!!.result!!.text)
        // 0.05 x 612 is about 31 pt across and 0.097 x 792 is about 77 pt down, inside "H"; the
        // handle is then dragged half the page width and 4 px down.
        val popup = select(activity, 0.05f, 0.097f, 0.5f, 4f) // "H" of "HARBOR" (20..65 of 612 pt, 53..100 pt down), then over "HARBOR", drifting down a little
        popup.findViewById<View>(R.id.tv_copy).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // startsWith is used because the drag may run past the end of "HARBOR".
        until { clipboard.primaryClip?.getItemAt(0)?.text?.startsWith("HARBOR") == true }
    }

    /** Highlight on that popup saves a highlight over "First" (72..118 pt, 700..714 pt). */
    @Test
    fun highlightOnASelectionsPopupSavesAHighlightOverItsLetters() {
        val file = MuPdfPageRendererTest.makePdf(null)
        val (activity, popup) = selectFirst(file)
        val highlight = popup.findViewById<View>(R.id.tv_highLight)
        until { highlight.isOnScreen() }
        tap(highlight)
        until { AnnotationHolder.state.rects.isEmpty() } // the highlight added, the selection cleared
        activity.closeWithPrompt(false) // closeDocument: stores the file
        var quads = FloatArray(0)
        // Retries until the saved file holds exactly one Highlight annotation; single throws
        // otherwise, and runCatching turns that into another round.
        until { runCatching { quads = (PDDocument.load(file).getPage(0).annotations.single { it.subtype == "Highlight" } as PDAnnotationTextMarkup).quadPoints }.isSuccess }
        // Quad points run x1, y1, x2, y2 and so on, so indices 0 and 2 are the left and right x
        // and index 5 a lower y, each with a few points of slack.
        assertTrue(quads.joinToString(), quads[0] in 70f..74f && quads[2] in 115f..122f && quads[5] in 698f..702f)
    }

    /** The selection popup's words are whole on screen; "More" shows Translate and "Back", "Back" the first group again. */
    @Test
    fun moreOnASelectionsPopupShowsTranslateAndBackShowsCopyAgain() {
        val (_, popup) = selectFirst(MuPdfPageRendererTest.makePdf(null))
        val screen = popup.resources.displayMetrics.widthPixels
        // A view counts as whole when it is shown, has width, and both of its edges lie within the
        // screen width.
        fun whole(vararg ids: Int) = ids.all { id -> popup.findViewById<View>(id).let { v -> v.isOnScreen() && v.width > 0 && IntArray(2).also { v.getLocationOnScreen(it) }.let { it[0] >= 0 && it[0] + v.width <= screen } } }
        until { whole(R.id.tv_copy, R.id.tv_highLight, R.id.tv_underline, R.id.tv_strikethrough, R.id.tv_left) }
        tap(popup.findViewById(R.id.tv_left)) // "More"
        until { whole(R.id.tv_right, R.id.tv_translate) && !popup.findViewById<View>(R.id.tv_copy).isShown }
        tap(popup.findViewById(R.id.tv_right)) // "Back"
        until { whole(R.id.tv_copy, R.id.tv_highLight, R.id.tv_underline, R.id.tv_strikethrough, R.id.tv_left) && !popup.findViewById<View>(R.id.tv_right).isShown }
        tap(popup.findViewById(R.id.tv_copy))
        until { AnnotationHolder.state.rects.isEmpty() } // the session is static: a selection left here would hand its handle to the next selectFirst
    }

    /** Opens [uri], draws a pencil stroke on page 1 in the annotation bar, presses back twice: answers the close dialog's view. */
    private fun strokeThenBack(uri: Uri): View {
        val activity = open(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf"), 3)
        val header = activity.mDataBind.pdfHeader
        header.pageCountText.performClick() // "Edit": the annotation bar
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val tools = header.annotationBinding.annotationMenu.findViewById<RecyclerView>(R.id.rl)
        // The tool bar is measured and laid out by hand so its view holders exist for the lookup
        // below.
        tools.run { measure(800, 200); layout(0, 0, 800, 200) }
        tools.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // the pencil
        val pdfView = activity.mDataBind.pdfView
        val t = SystemClock.uptimeMillis()
        pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 100f, 0))
        // Eight steps of (20, 10) px carry the stroke from (50, 100) to (210, 180), where the up
        // event lands.
        for (i in 1..8) pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 50f + i * 20, 100f + i * 10, 0))
        pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 210f, 180f, 0))
        until { AnnotationDefaults.debugMode }
        activity.onBackPressedDispatcher.onBackPressed() // leaves the annotation mode
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed() // then asks to close
        until { BaseDialog.getRunningDialogList().isNotEmpty() }
        return (BaseDialog.getRunningDialogList().last() as CustomDialog).customView
    }

    @Test
    fun closingAfterAChangeAsksToSaveAndSavingWritesTheFile() {
        val file = MuPdfPageRendererTest.makePdf(null)
        val closeTips = strokeThenBack(Uri.fromFile(file))
        // The timestamp is set to 0, so any later write shows as a value above 0.
        file.setLastModified(0)
        closeTips.findViewById<View>(R.id.tv_save)!!.performClick()
        until { file.lastModified() > 0 }
    }

    /** A provider that serves its PDF for reading only, as another app's read-only share does. */
    class ReadOnlyProvider : ContentProvider() {
        /**
         * Set by the test right after the provider is created.
         */
        lateinit var file: File
        override fun onCreate() = true
        /**
         * Answers one row with the file's name and size, whatever uri or projection is asked for.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file.name, file.length())) }
        /**
         * Only mode "r" opens the file; any write mode throws FileNotFoundException, so the viewer
         * cannot save in place.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            if (mode == "r") ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY) else throw FileNotFoundException(mode)
        override fun getType(uri: Uri) = "application/pdf"
        override fun insert(uri: Uri, v: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun closingAReadOnlyFileAfterAChangeOffersACopyWhichIsSavedToTheLibrary() {
        val info = ProviderInfo().apply { authority = "readonly.test" }
        val shared = MuPdfPageRendererTest.makePdf(null)
        // Registers the provider under the readonly.test authority, then gives it the PDF to
        // serve.
        Robolectric.buildContentProvider(ReadOnlyProvider::class.java).create(info).get().file = shared
        // The provider ignores the path, so any uri under this authority serves the same file.
        val dialog = strokeThenBack(Uri.parse("content://readonly.test/shared.pdf"))
        val save = dialog.findViewById<TextView>(R.id.tv_save)!!
        // For a read-only source the save button offers a copy instead.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.create_copy), save.text.toString()) // ClosePermissionDialog
        save.performClick()
        // The copy takes the display name the provider reports and is stored in
        // FileStorage.rootDir.
        until { File(FileStorage.rootDir, shared.name).exists() }
    }
}
