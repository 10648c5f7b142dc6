/*
 * A bottom sheet that hosts the AI chat panel for an open PDF and binds the panel into the sheet's
 * layout. Both the close view and the panel's own close callback end in dismiss, so closing always
 * goes through the same steps.
 */
package com.ralvalor.pdfeditorandriod.aichat.view

import aichat.ui.AiChatPanel
import android.view.LayoutInflater
import app.font.model.DocumentInfo
import app.task.TaskSettings
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.databinding.DialogAskAiBottomBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.velnolix.basekt.view.DialogXBottomSheetDialog

/** The AI chat about the open PDF as a bottom sheet; AiActivity shows the same panel full screen. */
class AskAiDialog(val settings: TaskSettings, pdfView: PDFView, document: DocumentInfo, fileTable: FileTable) :
    DialogXBottomSheetDialog<DialogAskAiBottomBinding>() {

    var onDismiss: (() -> Unit)? = null

    /**
     * The panel is built together with the dialog and runs its work in the dialog's
     * lifecycleScope. Its final lambda lets the panel close the sheet itself.
     */
    val panel = AiChatPanel(settings, pdfView, document, fileTable, lifecycleScope, null) { dismiss() }

    override fun initView(layoutInflater: LayoutInflater) {
        panel.bind(binding)
        binding.vwAiClose.setOnClickListener { dismiss() }
    }

    /**
     * The panel's state is saved and the configuration listener dropped before the sheet closes.
     * onDismiss runs last, after super.dismiss has returned.
     */
    override fun dismiss() {
        panel.saveState(false)
        unregisterConfigurationListener()
        super.dismiss()
        onDismiss?.invoke()
    }
}
