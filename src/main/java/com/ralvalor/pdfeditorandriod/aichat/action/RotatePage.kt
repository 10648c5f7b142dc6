/*
 * Rotates the page the PDFView currently shows by one step. The sign of the "rotate" param sets
 * the direction. execute returns false without rotating when the param is missing or not an
 * integer, and true otherwise.
 */
package com.ralvalor.pdfeditorandriod.aichat.action

import com.ralvalor.pdf.view.PDFView
import app.font.model.DocumentInfo
import app.core.InstanceHolder
import android.content.Context
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable

private suspend fun rotateCurrentPage(
    pdfDocument: DocumentInfo,
    pdfView: PDFView,
    rotateInt: Int
) {
    InstanceHolder.instance.rotatePage(
        pdfDocument,
        pdfView.currentPage, if (rotateInt > 0) 1 else -1
    )
}

/** Rotate the current page: a positive "rotate" turns it clockwise, else anticlockwise. */
class RotatePage : Action(R.string.ai_action_rotate_page, R.string.ai_action_rotate_page_confirm) {
    override suspend fun execute(context: Context, pdfView: PDFView, pdfDocument: DocumentInfo, fileTable: FileTable?, actionBean: ActionBean): Any? {
        // Text such as "90deg" fails toIntOrNull, so the action returns false.
        val rotate = actionBean.params?.get("rotate")?.toIntOrNull() ?: return false
        rotateCurrentPage(pdfDocument, pdfView, rotate)
        return true
    }

    override fun getActionBean() = ActionBean("rotate-page", "rotate the page", MutableList(1536) { 0.0 }, params = mapOf("rotate" to "int"))
}
