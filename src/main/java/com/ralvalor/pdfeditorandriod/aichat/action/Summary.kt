/*
 * An AI chat action for summarising the whole document. It does no work in execute and only
 * supplies its descriptor.
 */
package com.ralvalor.pdfeditorandriod.aichat.action

import android.content.Context
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.font.model.DocumentInfo

/** Summarise the document: the chat panel sends it to Pdf/GetSummary itself (ChatActionHandler, ChatMessageAnalyzer). */
class Summary : Action(R.string.ai_action_summary) {
    /**
     * The null result means this action itself does nothing to the view, the document or the file
     * row.
     */
    override suspend fun execute(context: Context, pdfView: PDFView, pdfDocument: DocumentInfo, fileTable: FileTable?, actionBean: ActionBean): Any? = null

    /**
     * It is identified by "summary" and declares no params map, unlike actions that need
     * arguments.
     */
    override fun getActionBean() = ActionBean("summary", "summarize the whole document", MutableList(1536) { 0.0 })
}
