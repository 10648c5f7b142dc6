/*
 * Checks how EllipsizingTextView cuts a one-line text that is too long, at the end or in the
 * middle. shown() builds a view at a fixed width, measures it, lays it out and draws it once, then
 * returns its current text. The assertions therefore expect the cut text, with its U+2026
 * ellipsis, to be in getText() after the draw.
 */
package com.ralvalor.pdfeditorandriod.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.ceil

@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class EllipsizingTextViewTest {
    /**
     * Far wider than 300 px on one line, so both cut modes have to shorten it.
     */
    private val long = "The quick brown fox jumps over the lazy dog again and again until the line is far too long"

    /**
     * width is the exact pixel width of the view; the default of 300 matches the bitmap below.
     */
    private fun shown(text: String, where: TextUtils.TruncateAt, width: Int = 300): String {
        val view = EllipsizingTextView(ApplicationProvider.getApplicationContext(), null)
        view.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setMaxLines(1)
        view.ellipsize = where
        view.text = text
        // The width is exact and the height is unbounded, so only the one-line limit constrains
        // the text.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, width, view.measuredHeight)
        view.draw(Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)))
        return view.text.toString()
    }

    @Test
    fun aTooLongTextIsCutToTheLineLimitAtTheChosenPlace() {
        val end = shown(long, TextUtils.TruncateAt.END)
        // The end cut is shorter than the input, ends with the ellipsis, and what comes before the
        // ellipsis is a prefix of the input.
        assertTrue(end, end.length < long.length && end.endsWith("\u2026") && long.startsWith(end.dropLast(1)))
        val middle = shown(long, TextUtils.TruncateAt.MIDDLE)
        // The middle cut keeps the first word and the last word, with the ellipsis somewhere
        // between them.
        assertTrue(middle, middle.length < long.length && middle.startsWith("The") && middle.endsWith("long") && "\u2026" in middle)
        // Text that fits comes back unchanged, with no ellipsis.
        assertEquals("Short", shown("Short", TextUtils.TruncateAt.END))
    }

    @Test
    fun aMiddleCutWhoseLeftPartFillsTheLineKeepsTheLeftPart() {
        val left = "W".repeat(10)
        val view = EllipsizingTextView(ApplicationProvider.getApplicationContext(), null)
        // The letters fill the line, leaving no room for the ellipsis; the spaces after them stay on it.
        val width = view.compoundPaddingLeft + view.compoundPaddingRight + ceil(view.paint.measureText(left)).toInt() + 1
        // The expected result is the ten W followed directly by the ellipsis: the run of "a" is
        // dropped and the spaces do not appear in the returned text.
        assertEquals("$left\u2026", shown(left + " ".repeat(20) + "a".repeat(10), TextUtils.TruncateAt.MIDDLE, width))
    }
}
