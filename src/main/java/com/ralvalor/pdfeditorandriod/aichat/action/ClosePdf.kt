/*
 * An AI chat action that closes the viewer: execute ignores every argument and returns what
 * ActivityHolder.finishIfRunning gives for PdfActivity.
 */
package com.ralvalor.pdfeditorandriod.aichat.action

import android.content.Context
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.font.model.DocumentInfo
import app.activity.ActivityHolder
import com.ralvalor.pdfeditorandriod.activity.PdfActivity

/** Close the open PDF (its viewer screen). */
class ClosePdf : Action(R.string.ai_action_close_pdf, R.string.ai_action_close_pdf_confirm) {
    override suspend fun execute(context: Context, pdfView: PDFView, pdfDocument: DocumentInfo, fileTable: FileTable?, actionBean: ActionBean): Any? =
        ActivityHolder.finishIfRunning(PdfActivity::class.java)

    /**
     * Describes the action under the key close-pdf, with no params and a list of 1536 zeros.
     */
    override fun getActionBean() = ActionBean("close-pdf", "close the document", MutableList(1536) { 0.0 })
}
