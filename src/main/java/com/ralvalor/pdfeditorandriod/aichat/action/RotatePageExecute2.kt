package com.ralvalor.pdfeditorandriod.aichat.action

import com.ralvalor.pdf.view.PDFView
import app.font.model.DocumentInfo
import app.core.InstanceHolder

private suspend fun rotatePageExecute2(
    pdfDocument: DocumentInfo,
    pdfView: PDFView,
    rotateInt: Int
) {
    // Only the current page is rotated. Only the sign of rotateInt is used: positive passes 1,
    // zero or negative passes -1.
    InstanceHolder.instance.rotatePage(
        pdfDocument,
        pdfView.currentPage, if (rotateInt > 0) 1 else -1
    )
}
