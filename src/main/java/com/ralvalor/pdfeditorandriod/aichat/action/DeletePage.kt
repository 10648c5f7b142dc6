package com.ralvalor.pdfeditorandriod.aichat.action

import app.font.model.DocumentInfo
import app.core.InstanceHolder
import app.font.charset.AnnotationDefaults
import android.content.Context
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/**
 * Duplicate indices are dropped, so deletePage runs once per page.
 */
private suspend fun deletePages(intList: List<Int>, pdfDocument: DocumentInfo) {
    AnnotationDefaults.autoSaveEnabled = true
    // Delete from the highest page index down so the remaining indices stay valid.
    intList.distinct().sortedDescending().forEach {
        InstanceHolder.instance.deletePage(pdfDocument, it)
    }
}

/** The zero-based pages that "pages" names (one-based numbers, e.g. "1,3"), those in the document only. */
internal fun pageIndexes(actionBean: ActionBean, pdfDocument: DocumentInfo): List<Int> =
    Regex("\\d+").findAll(actionBean.params?.get("pages").orEmpty()).map { it.value.toInt() - 1 }
        .filter { it in 0 until pdfDocument.pageCount }.toList()

/** Delete the named pages from the open PDF. */
class DeletePage : Action(R.string.ai_action_delete_page, R.string.ai_action_delete_page_confirm) {
    override suspend fun execute(context: Context, pdfView: PDFView, pdfDocument: DocumentInfo, fileTable: FileTable?, actionBean: ActionBean): Any? {
        val pages = pageIndexes(actionBean, pdfDocument)
        if (pages.isEmpty()) return false
        deletePages(pages, pdfDocument)
        return true
    }

    override fun getActionBean() = ActionBean("delete-page", "delete pages", MutableList(1536) { 0.0 }, params = mapOf("pages" to "string"))
}
