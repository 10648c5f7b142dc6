package app.dormeno

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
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
import app.file.MuPdfPageRendererTest
import app.font.charset.AnnotationDefaults
import app.font.charset.AnnotationTool
import app.pdf.edit.EditSessionHolder
import app.services.StartupRegistry
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.SignatureMode
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.activity.SignerActivity
import com.tom_roush.pdfbox.contentstream.operator.Operator
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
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
import java.time.Duration

/** The viewer's fill-and-sign mode places a signature drawn in SignerActivity on a page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SignJobsTest {
    @After
    fun tearDown() {
        closeActivities()
        StartupRegistry.tasks.clear()
    }

    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))

    /** Opens the PDF, taps the page count (into annotate mode) and picks "fill and sign" as the header's tool list does. */
    private fun signer(file: File): Pair<PdfActivity, SignerMode> {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")
        val activity = Robolectric.buildActivity(PdfActivity::class.java, intent).setup().get()
        waitFor { activity.editModeActive } // set once the first page is drawn
        activity.headerBinding.pageCountText.performClick() // openEditModel: the edit modes' bar
        waitFor { activity.headerBinding.annotationBinding.root.height > 0 }
        val mode = activity.toolManager.modes.filterIsInstance<SignerMode>().single()
        ActionDispatcher(5, activity.headerBinding, activity)(mode)
        waitFor { mode.signerBinding.contentList.findViewHolderForAdapterPosition(4) != null }
        return activity to mode
    }

    /** Taps [view] as a finger does: down and up at its centre on its window. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            touch(view.rootView, action, at[0] + view.width / 2f, at[1] + view.height / 2f)
        shadowOf(Looper.getMainLooper()).idle() // the click is posted
    }

    /** Taps the mode bar's tool at [row] as a finger does. */
    private fun tapTool(mode: SignerMode, row: Int) {
        val tool = mode.signerBinding.contentList.findViewHolderForAdapterPosition(row)!!.itemView
        waitFor { tool.isOnScreen() } // the bar opens over 300 ms
        assertTrue(tool.isOnScreen())
        tap(tool)
    }

    /** Taps the mode bar's tool at [row] (3 stamp, 4 signature), which shows its sheet; the sheet's view. */
    private fun sheet(mode: SignerMode, row: Int): View {
        val shown = BaseDialog.getRunningDialogList().count { it.isShow } // an earlier test's sheet may be left
        tapTool(mode, row)
        waitFor { BaseDialog.getRunningDialogList().count { it.isShow } > shown }
        return (BaseDialog.getRunningDialogList().last { it.isShow } as BottomDialog).customView!!
    }

    /** Once a tool holds its image, taps the page at [y] (PointTapTask adds the image there). */
    private fun tapPage(activity: PdfActivity, y: Float) {
        waitFor { EditSessionHolder.instance.text != null }
        val pdfView = activity.mDataBind.pdfView
        touch(pdfView, MotionEvent.ACTION_DOWN, pdfView.width / 2f, y)
        touch(pdfView, MotionEvent.ACTION_UP, pdfView.width / 2f, y)
        app.pdf.load.awaitBackgroundThread()
    }

    /** Once a sheet handed its file on, taps the page, runs [then], leaves the mode (which saves) and reads the images page 1 draws from the file. */
    private fun placeAndSave(activity: PdfActivity, file: File, then: () -> Unit = {}): List<PDImageXObject> {
        tapPage(activity, 200f)
        then()
        activity.closeWithPrompt(false) // leaving the mode saves the file
        waitFor { !AnnotationDefaults.autoSaveEnabled }
        val page = PDDocument.load(file).getPage(0)
        val tokens = PDFStreamParser(page).apply { parse() }.tokens // the images the content draws (Do), not the resources it keeps
        return tokens.zipWithNext().filter { (it.second as? Operator)?.name == "Do" }
            .map { page.resources.getXObject(it.first as COSName) }.filterIsInstance<PDImageXObject>()
    }

    /** The signature sheet's "new signature" row, which opens SignerActivity for a result; its intent and the started screen. */
    private fun newSignature(activity: PdfActivity, mode: SignerMode): Pair<Intent, SignerActivity> {
        sheet(mode, 4).findViewById<View>(R.id.include_item).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignerActivity::class.java.name, started.intent.component!!.className)
        return started.intent to Robolectric.buildActivity(SignerActivity::class.java, started.intent).setup().get()
    }

    @Test
    fun aDrawnSignatureIsPlacedOnThePageAndSaved() {
        val file = MuPdfPageRendererTest.makePdf(null)
        val (activity, mode) = signer(file)
        val (started, signer) = newSignature(activity, mode)
        val pad = signer.mDataBind.signaturePad
        waitFor { pad.height > 200 }
        touch(pad, MotionEvent.ACTION_DOWN, 40f, 150f) // a stroke 240 x 100 px, 4 px wide
        touch(pad, MotionEvent.ACTION_MOVE, 160f, 100f)
        touch(pad, MotionEvent.ACTION_UP, 280f, 200f)
        assertTrue(signer.mDataBind.doneText.isOnScreen())
        signer.mDataBind.doneText.performClick()
        waitFor { signer.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signer).resultCode)
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(signer).resultIntent)

        val images = placeAndSave(activity, file)
        assertEquals(1, images.size) // the drawing, cropped to the stroke
        assertTrue("${images[0].width} x ${images[0].height}", images[0].width in 240..248 && images[0].height in 100..108)
    }

    @Test
    fun cancellingSignerActivityLeavesTheSignatureSheetOpen() {
        val (activity, mode) = signer(MuPdfPageRendererTest.makePdf(null))
        val (started, signer) = newSignature(activity, mode)
        signer.mDataBind.cancelText.performClick()
        shadowOf(activity).receiveResult(started, shadowOf(signer).resultCode, shadowOf(signer).resultIntent) // no path: SignerActionHandler 0 keeps the sheet
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(BaseDialog.getRunningDialogList().any { it.isShow })
    }

    @Test
    fun theTypeTabOfSignerActivityShowsItsTextField() {
        val (activity, mode) = signer(MuPdfPageRendererTest.makePdf(null))
        val (_, signer) = newSignature(activity, mode)
        val tabs = signer.mDataBind.tableList
        waitFor { tabs.findViewHolderForAdapterPosition(signer.tools.indexOf(SignatureMode.Keyboard)) != null }
        tabs.findViewHolderForAdapterPosition(signer.tools.indexOf(SignatureMode.Keyboard))!!.itemView.performClick()
        assertTrue(signer.mDataBind.textInput.isShown && !signer.mDataBind.signaturePad.isShown)
    }

    @Test
    fun aPictureFromTheGalleryIsSavedAsASignature() {
        val (activity, mode) = signer(MuPdfPageRendererTest.makePdf(null))
        val (_, signer) = newSignature(activity, mode)
        val tab = signer.mDataBind.tableList.findViewHolderForAdapterPosition(signer.tools.indexOf(SignatureMode.Image))!!.itemView
        tap(tab.findViewById(R.id.tv_content)) // the picture area and its choices
        val choices = shadowOf(signer.application).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_content)
        waitFor { choices.findViewHolderForAdapterPosition(0) != null }
        tap(choices.findViewHolderForAdapterPosition(0)!!.itemView) // "Add a photo"
        val picture = File.createTempFile("picture", ".png")
        picture.outputStream().use { Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(signer).receiveResult(shadowOf(signer).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        until { signer.mDataBind.clearText.isSelected } // the picture copied: Done is on
        tap(signer.mDataBind.doneText)
        until { signer.isFinishing }
        val saved = BitmapFactory.decodeFile(shadowOf(signer).resultIntent.getStringExtra("signer"))
        assertEquals(listOf(120, 60, Color.BLUE), listOf(saved.width, saved.height, saved.getPixel(60, 30)))
    }

    /** Picks the first stamp of the stamp sheet ("approved", written by start-up task 7) and places it; page 1's images once saved. */
    private fun placeStamp(then: (SignerMode) -> Unit = {}): List<PDImageXObject> {
        val file = MuPdfPageRendererTest.makePdf(null)
        val (activity, mode) = signer(file)
        val list = sheet(mode, 3).findViewById<RecyclerView>(R.id.rv_content)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return placeAndSave(activity, file) { then(mode) }
    }

    @Test
    fun aDefaultStampPickedInTheStampSheetIsPlacedAndSaved() {
        val images = placeStamp()
        assertEquals(1, images.size)
        assertEquals(48, images[0].width) // ic_approved's size
    }

    @Test
    fun undoInFillAndSignTakesThePlacedStampAway() {
        val images = placeStamp { mode ->
            waitFor { mode.cachedList.isNotEmpty() } // the step UndoChangeListener keeps for the placed image
            assertTrue(mode.signerBinding.redoUndoImage.isOnScreen())
            mode.signerBinding.redoUndoImage.performClick()
            app.pdf.load.awaitBackgroundThread()
        }
        assertEquals(0, images.size)
    }

    @Test
    fun aFingerOnTheToolsOpensTheTextToolAndPlacesCheckMarkAndCross() {
        val file = MuPdfPageRendererTest.makePdf(null)
        val (activity, mode) = signer(file)
        val list = mode.signerBinding.contentList
        tapTool(mode, 0) // the text tool: its colour row shows under it
        waitFor { list.findViewHolderForAdapterPosition(1)?.itemViewType == R.layout.item_signer_style }
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.let { it.itemViewType == R.layout.item_signer_style && it.itemView.isOnScreen() })
        assertEquals(AnnotationTool.text, activity.mDataBind.pdfView.annotationMode)
        val pdfView = activity.mDataBind.pdfView
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) touch(pdfView, action, pdfView.width / 2f, 300f) // page 1
        waitFor { pdfView.textView.inputConnection.listener != null } // the text box's caret takes the keyboard's input
        pdfView.textView.onCreateInputConnection(EditorInfo())!!.commitText("Jane Roe", 1)
        app.pdf.load.awaitBackgroundThread()
        tapTool(mode, 0) // closed: the colour row goes
        waitFor { list.adapter!!.itemCount == 5 }
        assertEquals(5, list.adapter!!.itemCount)
        tapTool(mode, 1) // check mark
        val images = placeAndSave(activity, file) { tapTool(mode, 2); tapPage(activity, 400f) } // then cross
        assertEquals(2, images.size)
        assertEquals(listOf("Jane Roe"), PDDocument.load(file).getPage(0).annotations.filter { it.subtype == "FreeText" }.map { it.contents })
    }
}
