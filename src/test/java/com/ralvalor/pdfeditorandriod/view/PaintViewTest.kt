/*
 * Drives a PaintView with a synthetic straight stroke and checks its drawn flags, its step
 * callback and the pixels of its bitmaps. The pad is laid out at 200×200 first. A down, move and
 * up sequence then draws a red line along y = 100, and the test reads pixels on and off that line.
 */
package com.ralvalor.pdfeditorandriod.view

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.ralvalor.pdfeditorandriod.view.handwrite.PaintView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PaintViewTest {

    @Test
    fun thePadHasNoContentUntilAStrokeAndItsBitmapHoldsTheStroke() {
        val pad = PaintView(ApplicationProvider.getApplicationContext(), null)
        var steps = 0
        // Counts the callbacks, so the test can check how many a single stroke produces.
        pad.setStepCallback { steps++ }
        pad.setPaintColor(Color.RED)
        pad.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        pad.layout(0, 0, 200, 200)
        // A laid-out pad with no touches yet is not drawn.
        assertFalse(pad.isDrawn)

        val t = SystemClock.uptimeMillis()
        // One stroke from (20, 100) to (180, 100), with a single move between the down and the up.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 180f, MotionEvent.ACTION_UP to 180f)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 100f, 0))
        }

        assertTrue(pad.isDrawn && pad.hasContent)
        // The whole down, move and up sequence is expected to produce exactly one step.
        assertEquals(1, steps)
        // (100, 100) lies on the line. (100, 20) is 80 px above it and untouched, so it stays
        // transparent.
        assertEquals(Color.RED, pad.bitmap.getPixel(100, 100))
        assertEquals(Color.TRANSPARENT, pad.bitmap.getPixel(100, 20))
        val copy = pad.cacheBitmap
        pad.destroyDrawingCache()
        // The copy taken before destroyDrawingCache still holds the red pixel, so the test expects
        // cacheBitmap to survive that call.
        assertEquals(Color.RED, copy.getPixel(100, 100))
    }
}
