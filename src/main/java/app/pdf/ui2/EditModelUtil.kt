package app.pdf.ui2

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.callbacks2.ActionFactory
import app.dormeno.AnnotationMode
import app.dormeno.DormeNoMode
import app.dormeno.PdfEditBase
import app.dormeno.SignerMode
import app.dormeno.TextEditMode
import app.font.charset.EditMode
import app.pdf.edit.AnnotationHolder
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.adapter.PdfEditModelAdapter
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfBinding
import com.velnolix.pdfedit.view.font.FontBottomView
import kotlinx.coroutines.launch

/**
 * The edit modes of PdfActivity (annotate first, as the document loader casts modes[0]) and the
 * one that is current. Null currentMode means the document is only browsed.
 */
class EditModelUtil(var activity: PdfActivity) {
    lateinit var mDataBind: ActivityPdfBinding
    val modes: List<PdfEditBase> = listOf(AnnotationMode(), TextEditMode(), DormeNoMode(), SignerMode())
    val adapter = PdfEditModelAdapter()
    var currentMode: PdfEditBase? = null
    var savedMode: Any? = null
    var modeReady = true
    var active = false
    var fontView: FontBottomView? = null

    /** Back leaves the current mode; enabled only while one is current. */
    val backCallback = lazy(ActionFactory(12, this))

    /** A mode picked in the mode list or the mode dialog becomes current; the others tear down. */
    fun onToolChanged(tool: PdfEditBase) {
        modes.forEach { it.handleSelection(tool, null) }
        select(tool)
    }

    fun handleBack() = exitEditMode()

    /** OCR mode (the more menu's OCR, once a language is picked): text selection, search and the AI chat use the pages' recognised text. */
    fun setEnabled(enabled: Boolean) {
        AnnotationHolder.state.ocrMode = enabled
        AnnotationHolder.bitmapSearchEnabled = enabled
        if (enabled) pageocr.OcrPageCollector().collect(mDataBind.pdfView)
    }

    /** Leaves the current mode, which hides its own header, and goes back to browsing. */
    fun exitEditMode() {
        val mode = currentMode ?: return
        select(null)
        mDataBind.pdfView.pdfMode = EditMode.Common
        activity.lifecycleScope.launch { mode.runAction(false) }
    }

    private fun select(mode: PdfEditBase?) {
        currentMode = mode
        (backCallback.value as OnBackPressedCallback).isEnabled = mode != null
        adapter.selectedModel = mode
        adapter.notifyDataSetChanged()
    }

    /** The font panel (ClickDispatcher kind 11) is shown in popupMenuHolder, popupHeight tall, while showing. */
    var showing = false
    var popupMenuHolder: app.popup.PopupMenuHolder? = null
    var popupHeight = 0

    /** Takes the signer or stamp path SignerActivity hands back (ActionDispatcher kind 24). */
    var onResult: ((Any?) -> Any?)? = null
    val launcher = activity.registerForActivityResult(app.pdfpicker.PdfPickContract(2), app.callbacks.ActionDispatcher(24, this))
}
