package app.markup

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.activity.closeActivities
import app.annotation.isOnScreen
import app.file.MuPdfPageRendererTest
import app.services.StartupRegistry
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.tom_roush.pdfbox.cos.COSArray
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup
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
import java.io.File

/** Annotate in the viewer's annotate mode, save, and read the annotations back with PDFBox. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AnnotateJobsTest {
    @After
    fun tearDown() {
        closeActivities()
        StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh
    }

    /** Lets the viewer's background thread finish what was posted to it, then runs what it posted back. */
    private fun drain() {
        app.pdf.load.awaitBackgroundThread()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(tries: Int = 150, check: () -> Boolean) {
        for (i in 0 until tries) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(100)
        }
    }

    /** Opens the PDF, taps the page count (into annotate mode) and taps the annotate toolbar's row of the tool (its place in AnnotationMenu.items; none for -1). */
    private fun annotate(file: File, toolRow: Int): PdfActivity {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")
        val activity = Robolectric.buildActivity(PdfActivity::class.java, intent).setup().get()
        waitFor { activity.editModeActive } // set once the first page is drawn
        // the page number fades out 2 s (real time) after the page shows; one idle runs its 1 s fade whole, and a tap
        // made over that second would be a long press
        waitFor { activity.mDataBind.pdfPageIndex.alpha == 0f }
        activity.headerBinding.pageCountText.performClick() // openEditModel: the annotate mode
        waitFor { activity.headerBinding.annotationBinding.root.height > 0 }
        if (toolRow >= 0) pickTool(activity, toolRow)
        return activity
    }

    private fun pickTool(activity: PdfActivity, toolRow: Int) {
        val list = activity.headerBinding.annotationBinding.annotationMenu.findViewById<RecyclerView>(R.id.rl)
        list.scrollToPosition(toolRow) // as a swipe along the bar
        waitFor { list.findViewHolderForAdapterPosition(toolRow)?.itemView?.isOnScreen() == true } // the bar opens over 300 ms
        val tool = list.findViewHolderForAdapterPosition(toolRow)!!.itemView
        assertTrue(tool.isOnScreen())
        tool.performClick()
        drain()
    }

    /** A touch stroke over the first page, from and to points given as fractions of the page (x, y from the top). */
    private fun stroke(activity: PdfActivity, vararg points: Pair<Float, Float>) {
        val pdfView = activity.mDataBind.pdfView
        val page = pdf.geometry.PdfCoordinates.getPageRectOnScreen(pdfView, 0)!!
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (fx, fy) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == points.size - 1) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            val x = page.left + page.width() * fx + pdfView.currentXOffset
            val y = page.top + page.height() * fy + pdfView.currentYOffset
            pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50L, action, x, y, 0))
            Thread.sleep(60)
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitFor(10) { false } // the tasks the touches post
    }

    /** Leaves annotate mode by back (closeWithPrompt), which saves the changes into the file; the first page's annotations, popups aside. */
    private fun saveAndReopen(activity: PdfActivity, file: File): List<PDAnnotation> {
        activity.closeWithPrompt(false)
        waitFor { !app.font.charset.AnnotationDefaults.debugMode }
        return PDDocument.load(file).getPage(0).annotations.filter { it.subtype != "Popup" }
    }

    /** The note editor's text field, once the sheet shows. */
    private fun noteText(activity: PdfActivity): EditText? =
        activity.window.decorView.findViewById(R.id.annotate_note_text)

    @Test
    fun highlightingALineSavesAHighlight() {
        val file = MuPdfPageRendererTest.makePdf(null)
        val activity = annotate(file, 0)
        // "First page" is drawn at 72,700 pt, 24 pt high, on a 612 x 792 pt page
        stroke(activity, 0.1f to 0.115f, 0.15f to 0.115f, 0.2f to 0.115f, 0.25f to 0.115f)
        val annots = saveAndReopen(activity, file)
        assertEquals(listOf("Highlight"), annots.map { it.subtype })
        val quads = (annots[0] as PDAnnotationTextMarkup).quadPoints // over "First page": x from 72 pt, y 700..724 pt
        assertTrue(quads.joinToString(), quads[0] >= 70 && quads[2] > 100 && quads[1] > 705 && quads[5] < 705)
    }

    /** Pressed on "page", dragged back to the "i" of "First", then forward to its "t": the highlight runs from the "t" to the press. */
    @Test
    fun aHighlightDraggedBackPastItsStartKeepsItsStart() {
        val file = MuPdfPageRendererTest.makePdf(null)
        val activity = annotate(file, 0)
        stroke(activity, 0.28f to 0.115f, 0.28f to 0.115f, 0.13f to 0.115f, 0.2f to 0.115f, 0.2f to 0.115f)
        val quads = (saveAndReopen(activity, file)[0] as PDAnnotationTextMarkup).quadPoints
        assertTrue(quads.joinToString(), quads[0] > 100 && quads[2] > 160) // x from 122 pt (0.2) to 171 pt (0.28)
    }

    @Test
    fun aPenStrokeSavesAnInkAndUndoRemovesIt() {
        val file = MuPdfPageRendererTest.makePdf(null)
        val activity = annotate(file, 3)
        val undoStack = EditStateHolder.instance.undoStack
        val before = undoStack.size // the holder outlives the activities of earlier tests
        stroke(activity, 0.2f to 0.4f, 0.3f to 0.45f, 0.4f to 0.5f, 0.5f to 0.5f)
        stroke(activity, 0.2f to 0.6f, 0.3f to 0.6f, 0.4f to 0.6f, 0.5f to 0.6f)
        val menu = activity.headerBinding.annotationBinding.annotationMenu
        waitFor { undoStack.size == before + 2 }
        assertEquals(before + 2, undoStack.size)
        menu.redoUndoView.performClick() // undo: the second stroke goes
        val redone = EditStateHolder.instance.redoStack.size
        waitFor { EditStateHolder.instance.redoStack.size > redone } // the undo's last step, once the annotation is out
        assertEquals(before + 1, undoStack.size)
        val annots = saveAndReopen(activity, file)
        assertEquals(listOf("Ink"), annots.map { it.subtype })
        val ink = annots[0].cosObject.getDictionaryObject(COSName.INKLIST) as COSArray
        val ys = (ink.getObject(0) as COSArray).toFloatArray().filterIndexed { i, _ -> i % 2 == 1 } // the first stroke: 0.4..0.5 of 792 pt from the top
        assertTrue(ys.joinToString(), ys.all { it in 380f..480f })
    }

    @Test
    fun aTapWithTheTextToolMakesABoxThatTakesTypedText() {
        val file = MuPdfPageRendererTest.makePdf(null)
        val activity = annotate(file, 7)
        stroke(activity, 0.3f to 0.3f, 0.3f to 0.3f)
        drain()
        val textView = activity.mDataBind.pdfView.textView
        waitFor { textView.inputConnection.listener != null } // the box's caret hands the keyboard's input on
        textView.onCreateInputConnection(EditorInfo())!!.commitText("Ship by Friday", 1) // as the keyboard does
        drain()
        val annots = saveAndReopen(activity, file)
        assertEquals(listOf("FreeText"), annots.map { it.subtype })
        assertEquals("Ship by Friday", annots[0].contents)
    }

    /** Pen strokes at y 250 and 150 pt from x 100 pt; the eraser dragged down across the first at x 200 pt. */
    @Test
    fun theEraserCutsTheStrokeItCrosses() {
        val file = MuPdfPageRendererTest.makePdf(null)
        val activity = annotate(file, 3)
        val line = { y: Float -> (0..15).map { (100f + it * 20f) / 612 to (792 - y) / 792 }.toTypedArray() } // pt, y up
        stroke(activity, *line(250f))
        stroke(activity, *line(150f))
        pickTool(activity, 6) // the eraser, after the pen's colour row
        stroke(activity, *(0..3).map { 200f / 612 to (792 - 280f + it * 20f) / 792 }.toTypedArray())
        val paths = saveAndReopen(activity, file).flatMap { ink ->
            (ink.cosObject.getDictionaryObject(COSName.INKLIST) as COSArray).map { (it as COSArray).toFloatArray().toList().chunked(2) }
        }
        val (erased, kept) = paths.partition { path -> path.all { it[1] > 200 } }
        assertTrue(paths.joinToString(), erased.size > 1 && erased.none { p -> p.any { it[0] < 200 } && p.any { it[0] > 200 } })
        assertEquals(1, kept.size)
        assertTrue(kept.joinToString(), kept[0].first()[0] < 110 && kept[0].last()[0] > 370)
    }

    /** Pen strokes across at y 250 pt and up at x 200 pt; the whole-stroke eraser pressed where they cross and lifted off both. */
    @Test
    fun theWholeStrokeEraserPressedWhereTwoStrokesCrossDeletesBoth() {
        val file = MuPdfPageRendererTest.makePdf(null)
        val activity = annotate(file, 3)
        stroke(activity, *(0..15).map { (100f + it * 20f) / 612 to (792 - 250f) / 792 }.toTypedArray())
        stroke(activity, *(0..15).map { 200f / 612 to (792 - 110f - it * 20f) / 792 }.toTypedArray())
        pickTool(activity, 6)
        EraserToolHolder.eraserTool.eraserMode = 0 // as the eraser sheet's "whole" choice sets it
        try {
            stroke(activity, 200f / 612 to (792 - 250f) / 792, 300f / 612 to (792 - 450f) / 792)
            assertEquals(listOf<String>(), saveAndReopen(activity, file).map { it.subtype })
        } finally {
            EraserToolHolder.eraserTool.eraserMode = 1
        }
    }

    /** A highlight in the file, tapped with no tool chosen, shows its popup, whose Delete takes it out of the saved file. */
    @Test
    fun deleteOnATappedHighlightsPopupRemovesIt() {
        val file = MuPdfPageRendererTest.makePdf(null)
        PDDocument.load(file.readBytes()).use { doc -> // over "First page": 72..190 x 700..724 pt
            doc.getPage(0).annotations.add(PDAnnotationTextMarkup(PDAnnotationTextMarkup.SUB_TYPE_HIGHLIGHT).apply {
                rectangle = PDRectangle(72f, 700f, 118f, 24f)
                quadPoints = floatArrayOf(72f, 724f, 190f, 724f, 72f, 700f, 190f, 700f)
            })
            doc.save(file)
        }
        val activity = annotate(file, -1)
        stroke(activity, 0.2f to 0.1f, 0.2f to 0.1f) // a tap at 122, 713 pt
        tapDeleteOnThePopup(activity)
        assertEquals(listOf<String>(), saveAndReopen(activity, file).map { it.subtype })
    }

    private fun tapDeleteOnThePopup(activity: PdfActivity) {
        waitFor { shadowOf(activity.application).latestPopupWindow?.isShowing == true }
        val delete = shadowOf(activity.application).latestPopupWindow.contentView.findViewById<View>(R.id.tv_clean)
        waitFor { delete.isOnScreen() }
        val at = IntArray(2).also { delete.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            delete.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, action, at[0] + delete.width / 2f, at[1] + delete.height / 2f, 0))
        drain()
        drain() // the click ran in the first; the deletion it queued on the background thread
    }

    /** Whether the viewer draws anything but white within 3 px of the first page's point (fractions of the page, y from the top). */
    private fun drawn(activity: PdfActivity, fx: Float, fy: Float): Boolean {
        val pdfView = activity.mDataBind.pdfView
        val page = pdf.geometry.PdfCoordinates.getPageRectOnScreen(pdfView, 0)!!.apply { offset(pdfView.currentXOffset, pdfView.currentYOffset) }
        val shot = Bitmap.createBitmap(pdfView.width, pdfView.height, Bitmap.Config.ARGB_8888).also { pdfView.draw(Canvas(it)) }
        return (-3..3).any { shot.getPixel((page.left + page.width() * fx).toInt(), (page.top + page.height() * fy).toInt() + it) != Color.WHITE }
    }

    /** A saved pen stroke tapped with no tool chosen stays drawn while selected; Delete on its popup takes it off the page, then out of the file. */
    @Test
    fun aTappedStrokeStaysDrawnWhileSelectedAndDeleteTakesItOffThePage() {
        val file = MuPdfPageRendererTest.makePdf(null)
        saveAndReopen(annotate(file, 3).also { stroke(it, 0.2f to 0.5f, 0.35f to 0.5f, 0.5f to 0.5f) }, file)
        closeActivities()
        val activity = annotate(file, -1)
        stroke(activity, 0.35f to 0.5f, 0.35f to 0.5f)
        drain()
        assertTrue(drawn(activity, 0.35f, 0.5f)) // hidden in the page's render, drawn from its strokes
        tapDeleteOnThePopup(activity)
        waitFor { !drawn(activity, 0.35f, 0.5f) }
        assertTrue(!drawn(activity, 0.35f, 0.5f)) // the page drawn anew drops the selected stroke's strokes
        assertEquals(listOf<String>(), saveAndReopen(activity, file).map { it.subtype })
    }

    /** Taps the page with the note tool, types the text (if any) in the note editor and closes it; the saved file's annotations. */
    private fun addNote(text: String?): List<PDAnnotation> {
        val file = MuPdfPageRendererTest.makePdf(null)
        val activity = annotate(file, 6)
        stroke(activity, 0.5f to 0.3f, 0.5f to 0.3f)
        drain()
        waitFor { noteText(activity) != null }
        text?.let { noteText(activity)!!.setText(it) }
        (noteText(activity)!!.parent.parent as annotate.AnnotateToolView).dialog.dismiss()
        waitFor { noteText(activity) == null }
        return saveAndReopen(activity, file)
    }

    @Test
    fun aTapWithTheNoteToolAddsANoteWithItsText() {
        val annots = addNote("check this")
        assertEquals(listOf("Text"), annots.map { it.subtype })
        assertEquals("check this", annots[0].contents)
    }

    @Test
    fun aNoteLeftEmptyStaysWithoutText() {
        val annots = addNote(null) // nothing typed: NoteCallback writes nothing
        assertEquals(listOf("Text"), annots.map { it.subtype })
        assertEquals(null, annots[0].contents)
    }
}
