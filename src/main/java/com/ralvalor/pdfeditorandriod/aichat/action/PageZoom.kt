/*
 * An AI chat action that zooms the view, with animation, to a percent; it reports false when the
 * percent is missing or not a whole number.
 */
package com.ralvalor.pdfeditorandriod.aichat.action

import android.content.Context
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.font.model.DocumentInfo

/** Zoom the view to the given percent, within the view's zoom range. */
class PageZoom : Action(R.string.ai_action_page_zoom, R.string.ai_action_page_zoom_confirm) {
    override suspend fun execute(context: Context, pdfView: PDFView, pdfDocument: DocumentInfo, fileTable: FileTable?, actionBean: ActionBean): Any? {
        val zoom = actionBean.params?.get("zoom")?.toIntOrNull() ?: return false
        // The percent becomes a scale and is clamped to the view's range: 150 gives 1.5, and with
        // a maxZoom of 3 a request of 500 gives 3.
        pdfView.animateZoom((zoom / 100f).coerceIn(pdfView.minZoom, pdfView.maxZoom))
        return true
    }

    override fun getActionBean() = ActionBean("page-zoom", "zoom the page in or out to a percent", MutableList(1536) { 0.0 }, params = mapOf("zoom" to "int"))
}
