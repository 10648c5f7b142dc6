package app.pdf.edit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.activity.closeActivities
import app.annotation.isOnScreen
import app.annotation.until
import app.document.ActionDispatcher
import app.dormeno.TextEditMode
import app.services.StartupRegistry
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.text.PDFTextStripper
import com.tom_roush.pdfbox.text.TextPosition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Taps the page count (into annotate mode) and picks edit mode, as the mode dialog does; the mode, once its bar shows its text tab whole. */
internal fun PdfActivity.editMode(): TextEditMode {
    headerBinding.pageCountText.performClick() // openEditModel: the edit modes' bar
    until { headerBinding.annotationBinding.root.height > 0 }
    val mode = toolManager.modes[1] as TextEditMode
    ActionDispatcher(5, headerBinding, this)(mode)
    until { mode.editBinding.clText.isOnScreen() } // the bar opens over 300 ms
    return mode
}

/** Edit a page's text in the viewer's edit mode, save, and read the text back with PDFBox. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class EditTextJobsTest {
    @After
    fun tearDown() {
        closeActivities()
        StartupRegistry.tasks.clear()
    }

    private fun waitFor(tries: Int = 100, check: () -> Boolean) {
        for (i in 0 until tries) {
            app.pdf.load.awaitBackgroundThread()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
    }

    /** A letter page with the line "Total: 10" (Helvetica 24) at (72, 700), and [below] at (72, 500). */
    private fun makePdf(below: String = ""): File {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        val file = File.createTempFile("total", ".pdf")
        PDDocument().use { doc ->
            val page = PDPage(PDRectangle.LETTER)
            doc.addPage(page)
            PDPageContentStream(doc, page).use {
                it.beginText(); it.setFont(PDType1Font.HELVETICA, 24f); it.newLineAtOffset(72f, 700f)
                it.showText("Total: 10")
                if (below.isNotEmpty()) { it.newLineAtOffset(0f, -200f); it.showText(below) }
                it.endText()
            }
            doc.save(file)
        }
        return file
    }

    /** Taps page 1 at the page point (x, y); given (toX, toY), drags there in five moves 20 ms apart, after a long press if [hold]. */
    private fun tap(activity: PdfActivity, x: Float, y: Float, toX: Float = x, toY: Float = y, hold: Boolean = false) {
        val pdfView = activity.mDataBind.pdfView
        pdfView.draw(Canvas(Bitmap.createBitmap(pdfView.width, pdfView.height, Bitmap.Config.ARGB_8888))) // the editor's boxes are laid out as it draws
        val page = pdf.geometry.PdfCoordinates.getPageRectOnScreen(pdfView, 0)!!
        val sx = page.left + page.width() * x / 612 + pdfView.currentXOffset
        val sy = page.top + page.height() * (792 - y) / 792 + pdfView.currentYOffset
        val t = SystemClock.uptimeMillis()
        pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0))
        if (hold) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800))
        var (ex, ey) = Pair(sx, sy)
        if (toX != x || toY != y) for (i in 1..5) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            ex = sx + page.width() * (toX - x) / 612 * i / 5; ey = sy - page.height() * (toY - y) / 792 * i / 5
            pdfView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, ex, ey, 0))
        }
        pdfView.dispatchTouchEvent(MotionEvent.obtain(t, maxOf(t + 50, SystemClock.uptimeMillis()), MotionEvent.ACTION_UP, ex, ey, 0))
        waitFor(10) { false }
    }

    /** Opens the PDF in edit mode's text tab. */
    private fun textTab(file: File): Pair<PdfActivity, TextEditMode> {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")
        val activity = Robolectric.buildActivity(PdfActivity::class.java, intent).setup().get()
        waitFor { activity.editModeActive }
        val mode = activity.editMode()
        mode.editBinding.clText.performClick()
        return Pair(activity, mode)
    }

    private fun type(activity: PdfActivity, text: String) =
        activity.mDataBind.pdfView.textView.onCreateInputConnection(EditorInfo())!!.commitText(text, 1)

    /** Opens the PDF in edit mode's text tab and taps the line, which selects its paragraph. */
    private fun selectLine(file: File): PdfActivity {
        val activity = textTab(file).first
        tap(activity, 100f, 708f)
        waitFor { TextEditorHolder.EDITOR.graphHandle != 0L }
        return activity
    }

    private fun saveAndRead(activity: PdfActivity, file: File): String {
        activity.closeWithPrompt(false)
        waitFor { !app.font.charset.AnnotationDefaults.autoSaveEnabled }
        return PDDocument.load(file).use { PDFTextStripper().getText(it) }
    }

    @Test
    fun typingAZeroAfterTenSavesHundred() {
        val file = makePdf()
        val activity = selectLine(file)
        tap(activity, 72 + PDType1Font.HELVETICA.getStringWidth("Total: 10") / 1000 * 24, 708f) // the caret after "10"
        waitFor { TextEditorHolder.EDITOR.active }
        type(activity, "0")
        waitFor { TextEditorHolder.EDITOR.pageRef == 10 }
        val text = saveAndRead(activity, file)
        assertEquals("Total: 100", text.trim())
    }

    @Test
    fun aParagraphAddedBelowTheLineHoldsWhatIsTyped() {
        val file = makePdf()
        val (activity, mode) = textTab(file)
        assertTrue(mode.editBinding.clAddText.isOnScreen())
        mode.editBinding.clAddText.performClick() // "Add text": the next tap starts a paragraph
        tap(activity, 72f, 600f)
        waitFor { TextEditorHolder.EDITOR.active }
        type(activity, "Hi")
        waitFor { TextEditorHolder.EDITOR.pageRef == 2 }
        assertEquals(listOf("Total: 10", "Hi"), saveAndRead(activity, file).lines().filter { it.isNotBlank() })
    }

    @Test
    fun aTapBesideTheParagraphLetsItGoAndTypingThenChangesNothing() {
        val file = makePdf()
        val activity = selectLine(file)
        tap(activity, 72 + PDType1Font.HELVETICA.getStringWidth("Total: 10") / 1000 * 24, 708f)
        waitFor { TextEditorHolder.EDITOR.active }
        tap(activity, 300f, 400f) // away from the paragraph's box
        assertEquals(0L, TextEditorHolder.EDITOR.graphHandle)
        type(activity, "0")
        waitFor(10) { false }
        assertFalse(app.font.charset.AnnotationDefaults.autoSaveEnabled) // nothing to save
    }

    /** Taps the paragraph popup's control [id] by finger, at its centre on the popup's window, once the popup shows. */
    private fun tapPopup(id: Int) {
        until { TextEditorHolder.EDITOR.popup.popupWindow.isShowing }
        val control = TextEditorHolder.EDITOR.popup.contentView.findViewById<View>(id)
        until { control.isOnScreen() }
        val at = IntArray(2).also { control.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            control.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, action, at[0] + control.width / 2f, at[1] + control.height / 2f, 0))
    }

    @Test
    fun deleteOnATappedParagraphAndSelectAllThenCutActThroughThePopup() {
        val file = makePdf("Shipping by courier")
        val activity = selectLine(file)
        tapPopup(R.id.tv_delete) // nothing selected: the paragraph "Total: 10" goes
        waitFor { TextEditorHolder.EDITOR.graphHandle == 0L }
        tap(activity, 100f, 508f)
        tapPopup(R.id.tv_select_all)
        waitFor { TextEditorHolder.EDITOR.endChar == 19 }
        tapPopup(R.id.tv_cut) // the popup is back over the selection
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        until { clipboard.primaryClip?.getItemAt(0)?.text == "Shipping by courier" }
        assertEquals("", saveAndRead(activity, file).trim())
    }

    /** Selects the line's paragraph, selects all of it by the popup, and opens the font panel by the font control shown under the header. */
    private fun fontPanel(file: File): PdfActivity {
        val activity = selectLine(file)
        val editor = TextEditorHolder.EDITOR
        editor.popup.popupWindow.contentView.findViewById<View>(R.id.tv_select_all).performClick()
        waitFor { editor.endChar == 9 && editor.active }
        val font = activity.mDataBind.layoutFontControl.tvFont
        assertTrue(font.isOnScreen())
        assertEquals("Helvetica,24pt", font.text.toString())
        font.performClick()
        assertEquals("Show keyboard", font.text.toString())
        return activity
    }

    /** Saves, and gives the saved text and the names of the fonts it is shown in. */
    private fun savedFonts(activity: PdfActivity, file: File): Pair<String, Set<String>> {
        waitFor { app.font.charset.AnnotationDefaults.autoSaveEnabled }
        val text = saveAndRead(activity, file).trim()
        val fonts = HashSet<String>()
        PDDocument.load(file).use {
            object : PDFTextStripper() {
                override fun writeString(text: String, positions: List<TextPosition>) = positions.forEach { p -> fonts.add(p.font.name) }
            }.getText(it)
        }
        return Pair(text, fonts)
    }

    @Test
    fun boldOnTheSelectedLineChangesItsFont() {
        val file = makePdf()
        val activity = fontPanel(file)
        activity.toolManager.fontView!!.findViewById<View>(R.id.font_type_bold).performClick()
        waitFor { app.font.charset.AnnotationDefaults.autoSaveEnabled } // the bold is applied
        activity.onBackPressedDispatcher.onBackPressed() // leaves edit mode, and the font control with it
        assertFalse(activity.mDataBind.layoutFontControl.root.isShown)
        assertFalse(activity.toolManager.popupMenuHolder!!.popupWindow.isShowing)
        assertEquals(Pair("Total: 10", setOf("Helvetica-Bold")), savedFonts(activity, file))
    }

    @Test
    fun aFontPickedFromTheListIsTheSelectedLinesFont() {
        val file = makePdf()
        val activity = fontPanel(file)
        val panel = activity.toolManager.fontView!!
        panel.findViewById<View>(R.id.font_family_name).performClick() // the font list
        panel.fontFamilyAdapter.listener!!(8) // the tap on its row "Times-Roman"
        assertEquals(Pair("Total: 10", setOf("Times-Roman")), savedFonts(activity, file))
    }

    @Test
    fun aFontPickedAfterAPlusTapAtTheLargestSizeIsStillApplied() {
        val file = makePdf()
        val activity = fontPanel(file)
        val panel = activity.toolManager.fontView!!
        panel.fontSizeSeekBar.progress = panel.fontSizeSeekBar.max // the size bar at its end
        panel.findViewById<View>(R.id.font_size_add).performClick() // at the limit: the size stays
        panel.findViewById<View>(R.id.font_family_name).performClick()
        panel.fontFamilyAdapter.listener!!(8) // "Times-Roman"
        assertEquals(Pair("Total: 10", setOf("Times-Roman")), savedFonts(activity, file))
    }

    @Test
    fun aLongPressDragSelectsTheFirstWordAndAParagraphBoxDraggedDownIsSavedLower() {
        val file = makePdf("Shipping by courier")
        val activity = textTab(file).first
        val editor = TextEditorHolder.EDITOR
        val end = 72 + PDType1Font.HELVETICA.getStringWidth("Shipping") / 1000 * 24
        tap(activity, 100f, 508f) // the paragraph's box
        tap(activity, 260f, 508f) // the caret: the editor is active
        waitFor { editor.active }
        tap(activity, 73f, 508f, end, 508f, hold = true)
        waitFor { editor.endChar == 8 }
        assertEquals(Pair(0, 8), Pair(editor.startChar, editor.endChar))
        tap(activity, 300f, 300f) // away: the paragraph is let go
        tap(activity, 100f, 508f) // its box again, the editor inactive
        tap(activity, 100f, 508f, 100f, 358f) // dragged from inside the box 150 points down
        tap(activity, 300f, 650f) // away again
        saveAndRead(activity, file)
        val ys = HashMap<String, Float>()
        PDDocument.load(file).use {
            object : PDFTextStripper() {
                override fun writeString(text: String, positions: List<TextPosition>) { ys[text] = positions[0].y }
            }.getText(it)
        }
        assertEquals(292 + 150f, ys["Shipping by courier"]!!, 10f)
    }
}
