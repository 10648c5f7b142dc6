/*
 * An AI chat action that opens the feedback screen; it takes no params and always reports true.
 */
package com.ralvalor.pdfeditorandriod.aichat.action

import android.content.Context
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.font.model.DocumentInfo
import android.content.Intent
import com.ralvalor.pdfeditorandriod.activity.FeedbackActivity

/** Open the feedback screen. */
class ContactUs : Action(R.string.ai_action_contact_us, R.string.ai_action_contact_us_confirm) {
    override suspend fun execute(context: Context, pdfView: PDFView, pdfDocument: DocumentInfo, fileTable: FileTable?, actionBean: ActionBean): Any? {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the given context is not an
        // activity, and true is returned once the start call does not throw.
        context.startActivity(Intent(context, FeedbackActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    override fun getActionBean() = ActionBean("contact-us", "contact us or send feedback", MutableList(1536) { 0.0 })
}
