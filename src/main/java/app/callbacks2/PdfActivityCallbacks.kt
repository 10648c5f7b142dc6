package app.callbacks2

import android.view.MotionEvent
import com.ralvalor.pdfeditorandriod.activity.PdfActivity

/**
 * Forwards each viewer callback straight to the activity; this class keeps no state and adds no
 * logic of its own.
 */
class PdfActivityCallbacks(
    val activity: PdfActivity
) : t8.f,
    t8.k_2,
    t8.c,
    t8.g_2,
    p7.j_2 {

    override fun a(event: p7.e?): Boolean {
        activity.onBackClicked()
        return true
    }

    override fun b(event: MotionEvent) {
        activity.onPdfTap(event)
    }

    override fun c() {
        activity.onDocumentLoaded()
    }

    override fun d(page: Int, pageCount: Int) {
        activity.onPageChanged(page, pageCount)
    }

    override fun e(e: Exception) {
        activity.onOpenFailed(e)
    }
}
