/*
 * Handles a value chosen in the chat panel, and the mode decides what kind of value it is. In mode
 * 0 the value is an Action: its description string becomes a ChatMessage, which goes to
 * requestAnswer for a Summary and to sendMessage for any other action. In every other mode the
 * value is a Pair whose first element is a drawable id. The clear icon opens a confirmation
 * TextDialog whose confirm handler is ActionFactory(8, owner), and the export icon turns on
 * selection mode in the owner.
 */
package aichat.ui

import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.action.Action
import com.ralvalor.pdfeditorandriod.aichat.action.Summary
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import com.ralvalor.pdfeditorandriod.view.dialog.TextDialog
import app.activity.ActivityHolder
import app.callbacks2.ActionFactory
import app.util3.ResourceUtils

class ChatActionHandler(private val owner: AiChatPanel, private val mode: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if mode 0 is given anything other than an
                // Action.
                val action = value as Action
                if (action is Summary) owner.requestAnswer(ChatMessage(ResourceUtils.getString(action.desc)))
                else owner.sendMessage(
                    ChatMessage(
                        ResourceUtils.getString(
                            action.desc
                        )
                    )
                )
            }

            else -> {
                // The first element may be any Number, so it is compared through toInt; icons
                // other than clear and export do nothing.
                val icon = (value as Pair<*, *>).first as Number
                if (icon.toInt() == R.drawable.ic_ai_chat_pop_clear) {
                    var dialog: TextDialog?
                    dialog = TextDialog()
                    dialog.setTexts(
                        ResourceUtils.getString(R.string.ai_chat_pop_clear),
                        ResourceUtils.getString(R.string.ai_chat_pop_clear_content),
                        ResourceUtils.getString(R.string.delete_ok),
                        ResourceUtils.getString(R.string.delete_cancel)
                    )
                    dialog.onConfirm = ActionFactory(8, owner)
                    dialog.onCancel = null
                    var activity = ActivityHolder.currentActivity()
                    if (activity == null) activity = ActivityHolder.currentActivity()
                    dialog.show(activity)
                } else if (icon.toInt() == R.drawable.ic_ai_chat_pop_export) {
                    owner.setSelectionMode(true)
                }
            }
        }
    }
}
