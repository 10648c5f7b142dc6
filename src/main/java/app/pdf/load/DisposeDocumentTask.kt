package app.pdf.load

import android.net.Uri
import app.font.model.DocumentInfo
import app.util3.Logger2
import com.ralvalor.pdf.view.PDFView
import pdf.annotate.note.PdfActivityCallback
import touch.PageLayout

/**
 * Posted to the render thread when the viewer closes (PdfActivityCallback kind 6): releases the
 * document in the engine, then tells the view's activity on the main thread that it may close.
 */
class DisposeDocumentTask(
    val layout: PageLayout,
    val view: PDFView,
    val path: String?,
    val uri: Uri?,
    val document: DocumentInfo,
) : Runnable {
    override fun run() {
        Logger2.log("dispose ${path ?: uri}")
        layout.loader.releaseDocument(document.size)
        view.post { (view.pageEventHolder.activityCallback as PdfActivityCallback?)?.onCloseRequested() }
    }
}
