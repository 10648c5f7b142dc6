/*
 * Reacts to the keyboard action key on several screens, with kind choosing the screen and target
 * holding its dialog, activity or panel. Most branches act only on the action id they expect.
 * onEditorAction always returns false, so the event is never marked as consumed and the TextView's
 * default handling of the action still follows.
 */
package app.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import aichat.ui.AiChatPanel
import app.util3.hideKeyboard
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity
import com.ralvalor.pdfeditorandriod.activity.SignerActivity
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import com.ralvalor.pdfeditorandriod.view.dialog.EditTextDialog
import com.ralvalor.pdfeditorandriod.view.dialog.SaveCopyDialog

class EditorActionListener(
    val kind: Int,
    val target: Any?
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val edit = target as EditTextDialog
                val imeAction = edit.imeOptions
                // A null imeOptions means no action is configured and nothing happens; the text is
                // read after dismiss, as in EditTextClickListener's mode 1.
                if (imeAction != null && actionId == imeAction) {
                    edit.confirmed = true
                    edit.dismiss()
                    edit.onCompleteListener?.invoke(edit.dataBinding!!.contentEdit.text.toString())
                }
            }

            1 -> {
                val dlg = target as SaveCopyDialog
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    dlg.dismiss()
                }
            }

            2 -> {
                val activity = target as PdfActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val password =
                        activity.mDataBind.itemPassword.passwordInput.text.toString()
                    // An empty password is ignored, so the view is set up again only once
                    // something has been typed.
                    if (password.isNotEmpty()) {
                        activity.setupPdfView(password)
                    }
                }
            }

            3 -> {
                val activity = target as PdfSearchActivity
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword =
                        activity.mDataBind.searchEdit.text.toString()
                    activity.searchViewModel.startSearch(keyword)
                }
                // The keyboard is hidden for every action id, whether or not a search started.
                activity.hideKeyboard()
            }

            4 -> {
                val activity = target as SignerActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Any other action id does nothing for this screen.
                    activity.updateConfirmEnabled()
                }
            }

            else -> {
                val panel = target as AiChatPanel
                // Sending requires the send button to be enabled; preloadPages runs only after
                // a message is sent.
                if (actionId == EditorInfo.IME_ACTION_SEND && panel.dataBinding.vwSend.isEnabled) {
                    panel.sendMessage(
                        ChatMessage(panel.dataBinding.etSend.text.toString())
                    )
                    panel.preloadPages()
                }
            }
        }
        return false
    }
}
