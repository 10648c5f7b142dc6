/*
 * Robolectric tests that open the PDF built by MuPdfPageRendererTest.makePdf in PdfActivity, place
 * a picked red image through edit mode's image tab, and then check what the engine itself renders.
 * redBox renders page 1 into a bitmap and returns the box around its strongly red pixels, so every
 * assertion compares where the engine really drew the image rather than any view state. placeImage
 * opens the file, clicks the image tab, hands a PNG to SignerActionHandler and then uses select to
 * tap the image until its popup shows. The tests then drag, rotate, delete, undo, resize or
 * copy-paste through raw touch events and popup buttons. EditSessionHolder.instance is one object
 * for the whole process, so tearDown resets its popup as well as closing activities.
 */
package app.pdf.edit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.activity.closeActivities
import app.annotation.isOnScreen
import app.callbacks.SignerActionHandler
import app.core.InstanceHolder
import app.dormeno.TextEditMode
import app.file.MuPdfPageRendererTest
import app.services.StartupRegistry
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

/** The viewer's edit mode changes a page's images and text through the PDF engine. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageEditTest {
    @After
    fun tearDown() {
        closeActivities()
        StartupRegistry.tasks.clear()
        EditSessionHolder.instance.popup = null // the session is the process's; its popup belongs to this test's activity
    }

    /**
     * Polls up to 50 times and sleeps 100 ms between tries, about 5 seconds in all, so the
     * engine's off-thread work can finish. Each try first runs the main looper's pending tasks. It
     * returns silently when time runs out, so callers follow it with their own assertions or
     * non-null checks.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(100)
        }
    }

    private fun open(file: File): PdfActivity {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")
        // setup() drives the activity through create, start and resume, and the intent carries the
        // file's URI with the PDF MIME type. A positive pageCount is taken as the sign that the
        // document has loaded.
        val activity = Robolectric.buildActivity(PdfActivity::class.java, intent).setup().get()
        waitFor { activity.mDataBind.pdfView.pageCount > 0 }
        return activity
    }

    /** The box of page 1's red pixels, as the engine draws the page now; null if none. */
    private fun redBox(activity: PdfActivity): Rect? {
        // The bitmap and the area passed to the renderer are the same size, so each pixel maps
        // one-to-one onto the page as it is drawn.
        val bitmap = Bitmap.createBitmap(612, 792, Bitmap.Config.ARGB_8888)
        InstanceHolder.instance.renderPageToBitmap(activity.mDataBind.pdfView.pdfFile.document, bitmap, 0, 0, 0, 612, 792)
        var box: Rect? = null
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            val c = bitmap.getPixel(x, y)
            // A pixel counts as red only if red is above 200 and green is below 60. For example,
            // pure red (255, 0, 0) passes, while white (255, 255, 255) fails on green. The box
            // starts as a 1 x 1 rect at the first red pixel and is widened to take in each later
            // one.
            if (Color.red(c) > 200 && Color.green(c) < 60) box = (box ?: Rect(x, y, x + 1, y + 1)).apply { union(x, y) }
        }
        return box
    }

    /**
     * Every event uses down time 0 and goes straight to the view's dispatchTouchEvent, so no
     * window or input queue is involved.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))

    /**
     * A single MOVE carries the whole offset, so whatever handles the drag sees the full distance
     * in one step before the UP at the end point.
     */
    private fun drag(view: View, x: Float, y: Float, dx: Float, dy: Float) {
        touch(view, MotionEvent.ACTION_DOWN, x, y)
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy)
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy)
    }

    /** Taps the image to select it, as a user does before its popup's buttons or a drag. */
    private fun select(pdfView: View, session: EditSession): RectF {
        // The view is drawn once into a scratch bitmap before the image's screen bounds are read,
        // and those bounds are then asserted non-null with !!.
        pdfView.draw(Canvas(Bitmap.createBitmap(pdfView.width, pdfView.height, Bitmap.Config.ARGB_8888)))
        val bounds = session.getScreenBounds(pdfView as com.ralvalor.pdf.view.PDFView)!!
        touch(pdfView, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY())
        touch(pdfView, MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY())
        // A showing popup is taken as the sign that the image is selected.
        waitFor { session.popup?.popupWindow?.isShowing == true }
        pdfView.draw(Canvas(Bitmap.createBitmap(pdfView.width, pdfView.height, Bitmap.Config.ARGB_8888)))
        return bounds
    }

    /**
     * Bundles the image's red box in page pixels with its screen bounds at the moment it was
     * selected.
     */
    private class Placed(val activity: PdfActivity, val mode: TextEditMode, val box: Rect, val bounds: RectF) {
        val pdfView = activity.mDataBind.pdfView
    }

    /** Edit mode's image tab with the picked image (400 x 200 red pixels) placed on page 1, then tapped. */
    private fun placeImage(): Placed {
        val activity = open(MuPdfPageRendererTest.makePdf(null))
        waitFor { activity.editModeActive }
        val mode = activity.editMode()
        assertTrue(mode.editBinding.clImage.isOnScreen())
        // Opens the image tab, which must be on screen as asserted just before.
        mode.editBinding.clImage.performClick()
        val png = File(RuntimeEnvironment.getApplication().cacheDir, "red.png")
        // A solid red 400 x 200 PNG in the cache directory, so redBox can find it on an otherwise
        // non-red page.
        Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, png.outputStream())
        SignerActionHandler(17, mode)(listOf(png.path)) // the image the picker hands back
        // The image counts as placed once the engine's render of page 1 shows red.
        waitFor { redBox(activity) != null }
        val box = redBox(activity)
        assertNotNull(box)
        return Placed(activity, mode, box!!, select(activity.mDataBind.pdfView, EditSessionHolder.instance))
    }

    @Test
    fun anInsertedImageMovesTurnsGoesAndComesBackOnUndo() {
        val image = placeImage()
        val (activity, pdfView, placed) = Triple(image.activity, image.pdfView, image.box)
        val session = EditSessionHolder.instance
        // A 50 px horizontal drag on screen. The wait below asks for more than 20 page pixels
        // only, which leaves room for the screen-to-page scale, and top must stay unchanged
        // because dy is 0.
        drag(pdfView, image.bounds.centerX(), image.bounds.centerY(), 50f, 0f) // by its middle
        waitFor { redBox(activity)!!.left > placed.left + 20 }
        val moved = redBox(activity)!!
        assertTrue("$placed to $moved", moved.left > placed.left + 20 && moved.top == placed.top)

        // Selects the image again so that the popup's buttons can be reached after the move.
        select(pdfView, session)
        session.popup.menuView.findViewById<View>(R.id.tv_rotate).performClick()
        // The image is wider than it is tall, so a quarter turn makes the red box taller. That is
        // why waiting on height works.
        waitFor { redBox(activity)!!.height() > moved.height() }
        val turned = redBox(activity)!!
        // A turn swaps width and height to within 2 px; for example, a 100 x 50 box becomes about
        // 50 x 100.
        assertTrue("$moved to $turned", Math.abs(moved.width() - turned.height()) <= 2 && Math.abs(moved.height() - turned.width()) <= 2)

        session.popup.menuView.findViewById<View>(R.id.tv_delete).performClick()
        waitFor { redBox(activity) == null }
        assertNull(redBox(activity))
        assertTrue(image.mode.editBinding.ivRedoUndo.isOnScreen())
        image.mode.editBinding.ivRedoUndo.performClick()
        waitFor { redBox(activity) != null }
        // Undo must bring back the exact moved and turned box, not the box from the first
        // placement.
        assertEquals(turned, redBox(activity))
    }

    @Test
    fun aCornerHandleDraggedOutwardsGrowsTheImage() {
        val image = placeImage()
        val (activity, placed) = Pair(image.activity, image.box)
        // Drags the bounds' bottom-right corner by 40 x 20, the same 2:1 ratio as the image.
        drag(image.pdfView, image.bounds.right, image.bounds.bottom, 40f, 20f) // the right-bottom handle
        waitFor { redBox(activity)!!.width() > placed.width() + 20 }
        val grown = redBox(activity)!!
        assertTrue("$placed to $grown", grown.width() > placed.width() + 20 && grown.height() > placed.height() + 10)
        // The top-left corner stays within 1 px, so the resize is anchored at the opposite corner.
        assertTrue("$placed to $grown", Math.abs(grown.left - placed.left) <= 1 && Math.abs(grown.top - placed.top) <= 1)
    }

    @Test
    fun aCopiedImageIsPastedWhereTheFingerRests() {
        val image = placeImage()
        val (activity, pdfView, placed) = Triple(image.activity, image.pdfView, image.box)
        val bounds = image.bounds
        val session = EditSessionHolder.instance
        // Copies the selected image; session.ready is then awaited before pasting.
        session.popup.menuView.findViewById<View>(R.id.tv_copy_info).performClick()
        waitFor { session.ready }
        touch(pdfView, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.top - 80) // a long press above the image
        // Moves the main looper's clock on by one second between DOWN and UP, so the press counts
        // as a long press.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        touch(pdfView, MotionEvent.ACTION_UP, bounds.centerX(), bounds.top - 80)
        waitFor { redBox(activity)!!.height() > placed.height() * 2 }
        val both = redBox(activity)!!
        // The copy is pasted above the original at the same centre x. The union of the two is
        // therefore more than twice as tall, its bottom is still the original's bottom, and its
        // width is unchanged.
        assertTrue("$placed to $both", both.height() > placed.height() * 2 && both.bottom == placed.bottom && both.width() == placed.width())
    }
}
