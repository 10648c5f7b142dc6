package pageocr

import androidx.room.PdfTask
import app.font.model.PagePart
import app.pdf.load.BackgroundThread
import com.ralvalor.pdf.view.PDFView

/** OCR of the viewer's pages: [collect] recognises each page that has a thumbnail (PdfTask kind 7), which keeps the parts it recognised. */
class OcrPageCollector {
    @JvmField
    var recognizedParts: List<PagePart>? = null

    fun collect(pdfView: PDFView) {
        val pages = pdfView.cacheManager.thumbnails.map { it.page }.toIntArray()
        BackgroundThread.post(PdfTask(this, pages, 7, pdfView))
    }
}
