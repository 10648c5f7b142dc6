/*
 * An AI chat action that recolours the PDF viewer's background from the "color" parameter of the
 * request. It returns true once the colour is applied and false when the value can't be turned
 * into a colour.
 */
package com.ralvalor.pdfeditorandriod.aichat.action

import android.content.Context
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.font.model.DocumentInfo
import android.graphics.Color

/** Set the viewer's background colour (a colour name or #RRGGBB). */
class SetBackground : Action(R.string.ai_action_set_background, R.string.ai_action_set_background_confirm) {
    override suspend fun execute(context: Context, pdfView: PDFView, pdfDocument: DocumentInfo, fileTable: FileTable?, actionBean: ActionBean): Any? {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and the colour names Android knows.
        // runCatching turns any exception it throws, for an unknown name or a missing value alike,
        // into false and leaves the view unchanged. For example, "#336699" becomes the opaque
        // colour 0xFF336699.
        val color = runCatching { Color.parseColor(actionBean.params?.get("color")) }.getOrNull() ?: return false
        pdfView.setBackgroundColor(color)
        return true
    }

    /**
     * The "color" key declared here is the key execute reads from params, so the two must stay the
     * same.
     */
    override fun getActionBean() = ActionBean("set-background", "set the background colour of the reader", MutableList(1536) { 0.0 }, params = mapOf("color" to "string"))
}
