/*
 * Dispatches clicks in the chat panel by mode. Mode 0 starts a chat and may preload page text in
 * the background. Mode 1 forwards to onNoFile. Mode 2 opens the suggestion popup. Mode 3 sends the
 * typed text. Mode 4 toggles select-all. Every other mode either copies the checked messages or
 * leaves selection mode. Each branch reads and changes state held by the owning AiChatPanel, so
 * this class stores nothing of its own.
 */
package aichat.ui

import aichat.popup.SuggestionPopup
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import app.activity.ActivityHolder
import app.base2.AppContext
import app.core.InstanceHolder
import app.util3.ResourceUtils
import app.util3.saveBundle
import app.util3.showToast
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.action.ActionKt.getAction
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.min

class ChatClickListener(private val owner: AiChatPanel, private val mode: Int) : View.OnClickListener {
    override fun onClick(click: View) {
        when (mode) {
            0 -> {
                owner.aiChat.loading = false
                owner.bindActions()
                owner.showSuggestions(true)
                val document = owner.document
                val totalPages = document.pageCount
                // Preloading needs both a nonzero document size and at least one page, so an empty
                // document skips it.
                if (document.size != 0L && totalPages > 0) {
                    val manager = InstanceHolder.instance
                    run {
                        // Preloads at most the first 10 pages in the background
                        val count = min(totalPages, 10)
                        owner.lifecycleScope.launch(Dispatchers.IO) { PageTextLoader(owner, count, true, manager).run(this) }
                    }
                }
                saveBundle("ai_chat_Start", null)
            }

            1 -> {
                // If onNoFile is null, the click does nothing.
                owner.onNoFile?.invoke()
            }

            2 -> {
                // A disabled panel view ignores the click, so no popup opens.
                if (owner.getView().isEnabled) {
                    // Any previous popup is dismissed first, so chatPopup only ever tracks the one
                    // that is shown.
                    owner.chatPopup?.dismiss()
                    // The !! throws if no activity is current at click time.
                    val popup = SuggestionPopup(ActivityHolder.currentActivity()!!)
                    owner.chatPopup = popup
                    // Mode 1 of ChatActionHandler reads the chosen item as an icon Pair, which
                    // sends it to the clear or export branch.
                    popup.onSelected = ChatActionHandler(owner, 1)
                    popup.showAsDropDown(owner.getView())
                }
            }

            3 -> {
                // Nothing is sent while the send view is disabled; the text is sent exactly as
                // typed, without trimming.
                if (owner.dataBinding.vwSend.isEnabled) {
                    val text = owner.dataBinding.etSend.getText().toString()
                    owner.sendMessage(ChatMessage(text))
                    owner.preloadPages()
                }
            }

            4 -> {
                // Passing the inverse of the select-all state means a selected select-all unchecks
                // every item and an unselected one checks them all.
                owner.adapter?.checkedAll(!owner.tvSelectAll.isSelected())
            }

            else -> if (owner.tvCopyAll.isSelected()) {
                val adapter = owner.adapter
                var content = ""
                if (adapter != null) {
                    for (message in adapter.getCheckedModels<ChatMessage>()) {
                        // A message that carries an actionBean contributes its formatted confirm
                        // text instead of its content; an unknown action name, or a null or empty
                        // confirm text, adds nothing.
                        if (message.actionBean != null) {
                            val action = getAction(message.actionBean!!.name)
                            var confirm: String? = null
                            if (action != null) confirm = action.formatConfirm(message.actionBean!!)
                            if (confirm != null && confirm.isNotEmpty()) content += confirm + "\n"
                        } else if (message.content.length > 0) {
                            content += message.content + "\n"
                        }
                    }
                }
                // For example, checked messages "a" and "b" build "a\nb\n", which is trimmed to
                // "a\nb" before it is copied.
                if (content.length > 0) {
                    // Any exception from the clipboard write goes to onFailure, which shows the
                    // failure toast and leaves selection mode on.
                    runCatching {
                        if (content.endsWith("\n")) content = content.substring(0, content.length - 1)
                        (AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                            ClipData.newPlainText(
                                ResourceUtils.getString(R.string.edit_text_copy_all),
                                content
                            )
                        )
                        // The success toast is shown only for this manufacturer.
                        if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {
                            showToast(ResourceUtils.getString(R.string.copy_success))
                        }
                    }
                        .onSuccess {
                            // Only a successful copy leaves selection mode and records the copy
                            // event.
                            owner.setSelectionMode(false)
                            saveBundle("ai_chat_copy", null)
                        }
                        .onFailure {
                            showToast(
                                ResourceUtils.getString(R.string.edit_text_copy_failed)
                            )
                        }
                } else showToast(ResourceUtils.getString(R.string.edit_text_copy_failed))
            } else owner.setSelectionMode(false)
        }
    }
}
