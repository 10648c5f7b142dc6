/*
 * Sets up the chat RecyclerView adapter and limits the width of each item. The default mode
 * registers ChatMessage rows and wires every create, bind, click, check and toggle hook of the
 * BindingAdapter. One of those hooks is mode 0 of this class. When a holder is created, mode 0
 * caches the holder's view binding and caps the widths of text and button views from the list's
 * current width. Left (reply) rows get limits on the content, suggestion and OK/cancel views;
 * right rows only on their content.
 */
package aichat.ui

import com.drake.brv.BindingAdapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import com.ralvalor.pdfeditorandriod.databinding.ItemLeftChatBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemRightChatBinding
import app.callbacks.RecyclerSetupAction
import app.callbacks2.ItemCheckedListener
import app.callbacks.CheckedChangeHandler
import app.callbacks.ItemPayloadHandler
import app.document.ActionDispatcher
import app.util3.ScreenUtils
import java.lang.reflect.Modifier
import kotlin.math.min
import kotlin.reflect.typeOf

class ChatItemBinder(private val owner: AiChatPanel, private val mode: Int) : (Any, Any) -> Unit {
    override fun invoke(first: Any, second: Any) {
        when (mode) {
            0 -> {
                // In mode 0 the first argument is the new holder and the second is its view type;
                // the Int cast only checks the type.
                val holder = first as BindingAdapter.BindingViewHolder
                second as Int
                // The width is the smaller of the list width minus 70dp and 276dp; at density 1, a
                // 300px list gives 230 and a 400px list gives 276.
                var suggestMaxWidth = min(
                    owner.dataBinding.rvContent.getWidth() - ScreenUtils.dpToPxInt(70),
                    ScreenUtils.dpToPxInt(276)
                )
                // Before layout the list width is 0, which makes the value negative, so the 276dp
                // cap is used instead.
                if (suggestMaxWidth < 0) suggestMaxWidth = ScreenUtils.dpToPxInt(276)

                // View types are layout resource ids, so the row kind is picked by comparing them
                // to the two chat layouts.
                if (holder.getItemViewType() == R.layout.item_left_chat) {
                    // Reuses the holder's binding, binding the item view on first use
                    val cachedBinding = holder.viewBinding
                    val leftChatBinding: ItemLeftChatBinding
                    if (cachedBinding == null) {
                        // The binding is created through the static bind(View) method and stored
                        // in holder.viewBinding, so later binds reuse it without reflection.
                        leftChatBinding = ItemLeftChatBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as ItemLeftChatBinding
                        holder.viewBinding = leftChatBinding
                    } else {
                        leftChatBinding = cachedBinding as ItemLeftChatBinding
                    }
                    leftChatBinding.contentText.setMaxWidth(suggestMaxWidth)
                    leftChatBinding.suggestText1.setMaxWidth(suggestMaxWidth)
                    leftChatBinding.suggestText2.setMaxWidth(suggestMaxWidth)
                    leftChatBinding.suggestText3.setMaxWidth(suggestMaxWidth)
                    leftChatBinding.suggestText4.setMaxWidth(suggestMaxWidth)
                    // The OK and cancel buttons each get half of the width left after 40dp; a
                    // 276px limit at density 1 gives (276 - 40) / 2 = 118 each.
                    val lp = (suggestMaxWidth - ScreenUtils.dpToPxInt(40)) / 2
                    var layoutParams = leftChatBinding.okText.getLayoutParams() as ViewGroup.LayoutParams
                    layoutParams.width = lp
                    leftChatBinding.okText.setLayoutParams(layoutParams)
                    layoutParams = leftChatBinding.cancelText.getLayoutParams() as ViewGroup.LayoutParams
                    layoutParams.width = lp
                    leftChatBinding.cancelText.setLayoutParams(layoutParams)
                } else if (holder.getItemViewType() == R.layout.item_right_chat) {
                    // Right rows cache their binding the same way as left rows, by calling
                    // bind(View) once and storing the result.
                    val cachedBinding = holder.viewBinding
                    val rightChatBinding: ItemRightChatBinding
                    if (cachedBinding == null) {
                        rightChatBinding = ItemRightChatBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as ItemRightChatBinding
                        holder.viewBinding = rightChatBinding
                    } else {
                        rightChatBinding = cachedBinding as ItemRightChatBinding
                    }
                    rightChatBinding.tvContent.setMaxWidth(suggestMaxWidth)
                }
            }

            else -> {
                // In the default mode the first argument is the adapter and the second is the
                // RecyclerView being set up.
                val adapter = first as BindingAdapter
                second as RecyclerView
                // RecyclerSetupAction(13) returns the view type for each ChatMessage item.
                val itemType = RecyclerSetupAction(13)
                // Registers ChatMessage as an item type, interfaces in their own pool
                if (Modifier.isInterface(ChatMessage::class.java.modifiers)) {
                    adapter.interfaceTypes[typeOf<ChatMessage>()] = { itemType(this, it) as Int }
                } else {
                    adapter.itemTypes[typeOf<ChatMessage>()] = { itemType(this, it) as Int }
                }
                // Because the width limits run in onCreate, they are set once per holder when it
                // is created, not on every bind.
                adapter.onCreate = ChatItemBinder(owner, 0)
                adapter.onBind = ActionDispatcher(7, owner, adapter)
                adapter.onPayload = ItemPayloadHandler(adapter, 7)
                adapter.onClick(R.id.cl_root, block = ItemPayloadHandler(adapter, 8))
                // Cancel and OK use modes 0 and 1 of ChatItemClickHandler; the adapter-first
                // constructor only reorders the arguments.
                adapter.onClick(R.id.tv_cancel, block = ChatItemClickHandler(adapter, owner, 0))
                adapter.onClick(R.id.tv_ok, block = ChatItemClickHandler(adapter, owner, 1))
                // Suggestion views one to three map to modes 2 to 4, which pass suggestion indices
                // 0 to 2 to onMessageClick.
                adapter.onClick(R.id.tv_suggest1, block = ChatItemClickHandler(owner, adapter, 2))
                adapter.onClick(R.id.tv_suggest2, block = ChatItemClickHandler(owner, adapter, 3))
                adapter.onClick(R.id.tv_suggest3, block = ChatItemClickHandler(owner, adapter, 4))
                adapter.onChecked = ItemCheckedListener(adapter, owner, 1)
                adapter.onToggle = CheckedChangeHandler(4, adapter)
            }
        }
    }
}
