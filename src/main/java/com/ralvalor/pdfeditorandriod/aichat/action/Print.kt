/*
 * An AI chat action that prints through PrintAction with the current library row and no further
 * arguments.
 */
package com.ralvalor.pdfeditorandriod.aichat.action

import android.content.Context
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.font.model.DocumentInfo
import app.action2.PrintAction

/** Print the open PDF through the file action "Print". */
class Print : Action(R.string.ai_action_print, R.string.ai_action_print_confirm) {
    override suspend fun execute(context: Context, pdfView: PDFView, pdfDocument: DocumentInfo, fileTable: FileTable?, actionBean: ActionBean): Any? {
        // The result depends only on whether a row was given: with none, an empty list is passed
        // to PrintAction and false is returned.
        PrintAction().execute(listOfNotNull(fileTable), context, null, null)
        return fileTable != null
    }

    override fun getActionBean() = ActionBean("print", "print the document", MutableList(1536) { 0.0 })
}
