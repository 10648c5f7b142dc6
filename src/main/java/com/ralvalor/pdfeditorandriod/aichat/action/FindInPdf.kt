/*
 * An AI chat action that hands a search text to PdfSearchActivity; it reports false when no text
 * was given and true once the screen is started.
 */
package com.ralvalor.pdfeditorandriod.aichat.action

import android.content.Context
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.font.model.DocumentInfo
import android.content.Intent
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity

/** Open the search screen with the given text, as the viewer's search box does. */
class FindInPdf : Action(R.string.ai_action_find_in_pdf, R.string.ai_action_find_in_pdf_confirm) {
    override suspend fun execute(context: Context, pdfView: PDFView, pdfDocument: DocumentInfo, fileTable: FileTable?, actionBean: ActionBean): Any? {
        // Null params or a missing text key returns false without opening anything, but an empty
        // text still opens the screen.
        val text = actionBean.params?.get("text") ?: return false
        // The text travels under the extra key FindInPdf, and the new-task flag allows a
        // non-activity context.
        context.startActivity(Intent(context, PdfSearchActivity::class.java).putExtra("FindInPdf", text).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    override fun getActionBean() = ActionBean("find-in-pdf", "find a text in the document", MutableList(1536) { 0.0 }, params = mapOf("text" to "string"))
}
