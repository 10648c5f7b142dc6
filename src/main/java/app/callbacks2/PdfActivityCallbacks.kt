/*
 * Adapts PDF view events to PdfActivity by forwarding taps, page changes and errors to the
 * activity's methods of the same name. Method a closes the document and always returns true, and c
 * turns on edit mode.
 */
package app.callbacks2

import android.view.MotionEvent
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import pdf.annotate.note.ColorMode
import pdf.annotate.note.PageLayoutConfig
import pdf.annotate.note.PageListener
import pdf.annotate.note.PdfLoadListener
import pdf.annotate.note.TapHandler

class PdfActivityCallbacks(
    val activity: PdfActivity
) : TapHandler, PageListener, PdfLoadListener, ColorMode, PageLayoutConfig {

    fun a(event: Any?): Boolean {
        activity.closeDocument()
        return true
    }

    override fun onTap(event: MotionEvent) {
        activity.onTap(event)
    }

    fun c() {
        activity.editModeActive = true
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        activity.onPageChanged(page, pageCount)
    }

    override fun onError(e: Exception) {
        activity.onError(e)
    }
}
