/*
 * Builds a wrap-content popup with one row per resource pair, each showing an icon and a label.
 * Tapping a row closes the popup and passes that pair to onSelected.
 */
package aichat.popup

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.util3.ScreenUtils
import com.ralvalor.pdfeditorandriod.R

/** The chat's more menu: clear the chat, export (select messages to copy). Hands the picked (icon, text) pair on. */
class SuggestionPopup(context: Context) : PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    /**
     * The owner sets this before showing the popup; while it is null, a tap only dismisses.
     */
    var onSelected: ((Pair<Int, Int>) -> Unit)? = null

    init {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundResource(android.R.drawable.dialog_holo_light_frame) }
        // Each Pair is (drawable id, string id), and the whole pair is handed on, so a listener
        // tells the rows apart by comparing ids.
        for (item in listOf(Pair(R.drawable.ic_ai_chat_pop_clear, R.string.ai_chat_pop_clear), Pair(R.drawable.ic_ai_chat_pop_export, R.string.copy))) {
            list.addView(TextView(context).apply {
                setText(item.second)
                setCompoundDrawablesWithIntrinsicBounds(item.first, 0, 0, 0)
                compoundDrawablePadding = ScreenUtils.dpToPxInt(8)
                gravity = Gravity.CENTER_VERTICAL
                setPadding(ScreenUtils.dpToPxInt(16), ScreenUtils.dpToPxInt(10), ScreenUtils.dpToPxInt(16), ScreenUtils.dpToPxInt(10))
                // dismiss runs before the callback, so the popup is already closed when the
                // listener acts.
                setOnClickListener { dismiss(); onSelected?.invoke(item) }
            })
        }
        contentView = list
        // Focusable so the window takes key input such as Back.
        isFocusable = true
    }
}
