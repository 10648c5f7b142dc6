/*
 * Base for chat actions: each subclass gives a description resource, an optional confirmation
 * resource, its ActionBean and a suspending execute that acts on the open PDF.
 */
package com.ralvalor.pdfeditorandriod.aichat.action

import android.content.Context
import androidx.annotation.StringRes
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.font.model.DocumentInfo
import app.util3.ResourceUtils

abstract class Action(
    @StringRes val desc: Int,
    @StringRes val confirm: Int? = null
) {

    /**
     * Returns null when no confirm resource was given.
     */
    open fun formatConfirm(actionBean: ActionBean): String? {
        return confirm?.let(ResourceUtils::getString)
    }

    abstract suspend fun execute(
        context: Context,
        pdfView: PDFView,
        pdfDocument: DocumentInfo,
        fileTable: FileTable?,
        actionBean: ActionBean
    ): Any?

    abstract fun getActionBean(): ActionBean
}
