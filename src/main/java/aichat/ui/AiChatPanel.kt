/*
 * Runs the AI chat panel for an open PDF: it binds the bottom sheet layout, shows either a locked
 * intro or a chat list, and sends user questions plus earlier messages to background jobs that
 * stream answers back into an empty assistant message. Streamed chunks arrive through
 * handleStreamChunk, finished answers are stored with saveMessageToDb, and page text or thumbnails
 * are loaded with suspend helpers. State lives in the TaskSettings object: setupRecycler restores
 * messages, selection mode and checked items from it, and saveState writes them back. bind must
 * run first, because every view access goes through the late-initialised binding.
 */
package aichat.ui

import com.drake.brv.utils.setup
import com.drake.brv.utils.models
import com.drake.brv.utils.bindingAdapter

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.annotation.bridge.PdfAnnotationBridge
import com.velnolix.net.bean.GPTBean
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.action.ActionKt.getSuggestActions
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessageRq
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatPdf
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatRq
import com.ralvalor.pdfeditorandriod.databinding.DialogAskAiBottomBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.font.model.DocumentInfo
import app.model.AiSummery
import app.model.AiChatAnalyze
import app.db.AppDatabase
import app.pdf.edit.AnnotationHolder
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.drake.brv.utils.mutable
import android.widget.TextView
import app.base2.AppContext
import app.base2.BaseApplication
import app.callbacks.EditorActionListener
import aichat.popup.SuggestionPopup
import app.core.PdfDocumentManager
import touch.LruMap
import app.core.InstanceHolder
import app.task.TaskSettings
import app.task.PdfInfoQueryCallable
import app.util3.LogUtils
import app.util3.saveBundle
import app.util3.ResourceUtils
import app.util3.ScreenUtils
import app.util3.ViewUtils
import app.document.EditorViewModel

class AiChatPanel(
    val aiChat: TaskSettings,
    val pdfView: PDFView,
    val document: DocumentInfo,
    val fileTable: FileTable,
    val lifecycleScope: LifecycleCoroutineScope,
    val moreView: View?,
    val onNoFile: (() -> Unit)?
) {
    lateinit var dataBinding: DialogAskAiBottomBinding

    /**
     * Capacity 6 is passed to the bridge; saveState empties it by evicting its LruMap target.
     */
    val bitmapCache = PdfAnnotationBridge(6)

    /**
     * Stays null until setupRecycler runs, so methods that reach it through a null check do
     * nothing while the panel is locked.
     */
    var adapter: BindingAdapter? = null

    var chatPopup: SuggestionPopup? = null

    // The selection bar's views, which the binding reaches only through its root.
    val tvCopyAll: TextView get() = dataBinding.root.findViewById(R.id.tv_copy)
    val tvSelectAll: TextView get() = dataBinding.root.findViewById(R.id.tv_select_all)

    val actionHandler = ChatActionHandler(this, 0)

    /**
     * coroutineScope waits for every child the renderer starts, so result.element is read only
     * after they finish; it stays null if nothing was produced.
     */
    suspend fun loadPageData(reader: PdfDocumentManager, page: Int): String? {
        val result = Ref.ObjectRef<String?>()
        coroutineScope { PageThumbnailRenderer(page, reader, this@AiChatPanel, result).run(this) }
        return result.element
    }

    /**
     * Starts as an empty string, so a page with no text gives "" rather than null.
     */
    suspend fun loadPageText(reader: PdfDocumentManager, page: Int): String {
        val result = Ref.ObjectRef<String>()
        result.element = ""
        coroutineScope { PageTextReader(this, reader, this@AiChatPanel, page, result).run() }
        return result.element
    }

    // Appends a streamed chunk to the assistant message; returns false once the stream has failed
    fun handleStreamChunk(
        bean: GPTBean,
        message: ChatMessage?,
        position: Int
    ): Boolean {
        // Chunks only go into assistant messages; a null or user message stops the stream at once.
        if (message == null || message.role != "assistant") return false
        val error = bean.e
        // No error code means a plain text chunk: the text is appended and the list scrolls to
        // keep the message in view.
        if (error.isNullOrEmpty()) {
            message.content += bean.t
            dataBinding.rvContent.post(ScrollRunnable(this, position, 0))
            return true
        }
        when {
            bean.e == "content_filtered" -> {
                message.content += "\n\n" + ResourceUtils.getString(R.string.ai_chat_forbidden_words)
                dataBinding.rvContent.post(
                    ScrollRunnable(
                        this,
                        position,
                        1
                    )
                )
                return false
            }
            bean.e == "end" -> {
                // An "end" with no text received counts as a failure, so an empty bubble is never
                // left; otherwise the stream finishes normally.
                if (message.content.isEmpty()) {
                    message.content += ResourceUtils.getString(R.string.ai_chat_analysis_failed)
                    dataBinding.rvContent.post(
                        ScrollRunnable(
                            this,
                            position,
                            2
                        )
                    )
                    return false
                } else {
                    return true
                }
            }
            else -> {
                // Any other error code adds the failure text straight after whatever was already
                // streamed.
                message.content += ResourceUtils.getString(R.string.ai_chat_analysis_failed)
                dataBinding.rvContent.post(
                    ScrollRunnable(
                        this,
                        position,
                        3
                    )
                )
                return false
            }
        }
    }

    suspend fun saveMessageToDb(message: ChatMessage?) {
        val content = message?.content
        // Only non-empty assistant answers are stored, each keyed by this file's id together with
        // the current OCR mode.
        if (!content.isNullOrEmpty() && message?.role == "assistant") {
            val summary = AiSummery(content, fileTable.id, AnnotationHolder.state.ocrMode, 0L)
            val dao = AppDatabase.aiSummeryDim()
            // Runs the insert through Room inside a transaction, suspending until the callable
            // completes.
            CoroutinesRoom.execute(dao.db as RoomDatabase, true, PdfInfoQueryCallable(4, dao, summary))
        }
    }

    fun addMessage(vararg message: ChatMessage) {
        // Returns quietly before setupRecycler has made an adapter.
        val adapter = adapter ?: return
        val messages = dataBinding.rvContent.mutable
        // The old size is the start of the inserted range. For example, with 3 messages, adding 2
        // calls notifyItemRangeInserted(3, 2) and then scrolls to index 4.
        val countBefore = messages.size
        messages.addAll(message.toMutableList())
        adapter.notifyItemRangeInserted(countBefore, message.size)
        dataBinding.rvContent.scrollToPosition(adapter.itemCount - 1)
    }

    suspend fun searchPages(query: String, count: Int): List<Any> {
        // An empty query returns at once, without logging or starting the IO job.
        if (query.length == 0) return emptyList()
        LogUtils.log(query, null)
        val results = ArrayList<AiChatAnalyze>()
        // AnalyzeTextJob fills the list on the IO dispatcher, and withContext waits for it before
        // the list is returned.
        withContext(Dispatchers.IO) { AnalyzeTextJob(query, results, count, this@AiChatPanel).run(this) }
        return results
    }

    fun updateCopyAllButton() {
        // With nothing checked the button reads "cancel" instead of "copy all".
        tvCopyAll.isSelected = (adapter?.checkedCount ?: 0) > 0
        tvCopyAll.text = ResourceUtils.getString(if (tvCopyAll.isSelected) R.string.edit_text_copy_all else R.string.cancel)
    }

    fun updateSelectAllCheckbox() {
        // Selected only when every item of the list is checked
        val adapter = adapter
        // With no adapter, or only some items checked, the control stays unselected and offers
        // "select all".
        tvSelectAll.isSelected = adapter != null && adapter.checkedPosition.size == adapter.models!!.size
        tvSelectAll.text = ResourceUtils.getString(
            if (tvSelectAll.isSelected) R.string.deselect_all else R.string.select_all
        )
    }

    fun setSelectionMode(enable: Boolean) {
        // toggle flips the mode, so it is called only when the current mode differs from the one
        // wanted.
        if (adapter?.toggleMode != enable) adapter?.toggle()
        // In selection mode the more button and the edit group are hidden and the copy bar is
        // shown; leaving it reverses this.
        getView().let { ViewUtils.setVisible(it, !enable) }
        dataBinding.gpEdit.let { ViewUtils.setVisible(it, !enable) }
        dataBinding.gpCopy.let { ViewUtils.setVisible(it, enable) }
        updateSelectAllCheckbox()
        updateCopyAllButton()
    }

    /**
     * The flag works inverted: true disables the more button, send button and text field while an
     * answer is pending, and false enables them and moves focus to the field.
     */
    fun setInputEnabled(enabled: Boolean) {
        getView().isEnabled = !enabled
        dataBinding.vwSend.isEnabled = !enabled
        dataBinding.etSend.isEnabled = !enabled
        if (!enabled) {
            dataBinding.etSend.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
        }
    }

    fun bindActions() {
        // A locked chat shows only the intro group, the learn link and a close button; the chat
        // list and input are set up only when it is unlocked.
        ViewUtils.setVisible(dataBinding.gpFirst, aiChat.isLocked)
        ViewUtils.setVisible(dataBinding.llContent, !aiChat.isLocked)
        ViewUtils.setVisible(getView(), !aiChat.isLocked)
        // The built-in more button is shown only when no external moreView was supplied.
        ViewUtils.setVisible(dataBinding.root.findViewById<View>(R.id.vw_more), !aiChat.isLocked && moreView == null)
        ViewUtils.setVisible(dataBinding.tvChartLearn, aiChat.isLocked)
        if (aiChat.isLocked) {
            dataBinding.vwAiClose.setOnClickListener(ChatClickListener(this, 1))
            dataBinding.tvChartLearn.setOnClickListener(ChatClickListener(this, 0))
        } else {
            setupRecycler()
            getView().setOnClickListener(ChatClickListener(this, 2))
            dataBinding.etSend.setOnEditorActionListener(EditorActionListener(5, this))
            dataBinding.vwSend.setOnClickListener(ChatClickListener(this, 3))
            tvSelectAll.setOnClickListener(ChatClickListener(this, 4))
            tvCopyAll.setOnClickListener(ChatClickListener(this, 5))
        }
    }

    fun showSuggestions(append: Boolean) {
        // true starts a wait: input is disabled and an empty assistant message is added. false
        // ends it by turning that last message into suggestions.
        setInputEnabled(append)
        if (append) {
            addMessage(ChatMessage(role = "assistant"))
        } else {
            val suggestActions = getSuggestActions()
            if (suggestActions.isEmpty()) {
                // With no suggested actions, the last message is replaced by the failure text.
                adapter!!.run {
                    refreshMessage(itemCount - 1, ResourceUtils.getString(R.string.ai_chat_analysis_failed))
                }
                return
            }
            val position = adapter!!.itemCount - 1
            val lastMessage = adapter?.getModelOrNull<ChatMessage>(position)
            // The suggestion string is split at its "%1$s" placeholder: the text before goes into
            // content and the text after into endContent, with the actions shown between them. The
            // string must contain the placeholder, or parts[1] throws.
            val parts = ResourceUtils.getString(R.string.ai_chat_suggestion).split("%1\$s")
            lastMessage?.content = parts[0]
            lastMessage?.endContent = parts[1]
            lastMessage?.suggestActions?.clear()
            lastMessage?.suggestActions?.addAll(suggestActions)
            adapter?.notifyItemChanged(position)
            dataBinding.rvContent.scrollToPosition(position)
        }
    }

    fun getView(): View {
        // An external moreView takes priority over the layout's own button.
        return moreView ?: dataBinding.root.findViewById<View>(R.id.vw_more)
    }

    fun requestAnswer(message: ChatMessage?) {
        val pdf = ChatPdf(fileTable.path!!, document.pageCount)
        val models = adapter!!.models as MutableList<ChatMessage>
        // Messages with empty content, such as the pending assistant placeholder, are left out of
        // the history sent with the request.
        val history = models
            .filter { it.content.length > 0 }
            .map { ChatMessageRq(it.content, it.role) }
        val request = ChatRq(pdf, history)
        if (message != null) {
            addMessage(message, ChatMessage(role = "assistant"))
        }
        setInputEnabled(true)
        // The summarize job runs in the lifecycle scope, so it is cancelled when the owner is
        // destroyed.
        lifecycleScope.launch { SummarizeJob(this@AiChatPanel, request).run() }
    }

    fun setupRecycler() {
        val manager = LinearLayoutManager(getView().context, RecyclerView.VERTICAL, false)
        // stackFromEnd keeps a short conversation pinned to the bottom of the list, as a chat view
        // does.
        manager.stackFromEnd = true
        dataBinding.rvContent.layoutManager = manager
        val rvContent = dataBinding.rvContent
        val decoration = DefaultDecoration(rvContent.context)
        // 10 dp gaps, also drawn before the first and after the last item because of startVisible
        // and endVisible.
        decoration.setDivider(ScreenUtils.dpToPxInt(10), true)
        decoration.startVisible = true
        decoration.endVisible = true
        rvContent.addItemDecoration(decoration)
        adapter = rvContent.setup(ChatItemBinder(this, 1))
        // A fresh mutable list is installed so that the later mutable calls and addMessage can
        // append to it.
        dataBinding.rvContent.bindingAdapter.models = (ArrayList<Any>())
        val messages = aiChat.messages as List<Any>?
        if (messages != null) {
            // Restores the messages kept by saveState, then the toggle mode, then each checked
            // flag. setChecked comes after the toggle so the checks apply in selection mode.
            adapter?.mutable?.addAll(messages)
            val current = adapter
            if (current != null && aiChat.isSelectMode != current.toggleMode) current.toggle()
            messages.forEachIndexed { i, chatMessage ->
                if (chatMessage is ChatMessage && chatMessage.checked) {
                    adapter?.setChecked(i, true)
                }
            }
            setSelectionMode(aiChat.isSelectMode)
            // max keeps the position at 0 when the restored list is empty, since size 0 would give
            // -1.
            dataBinding.rvContent.scrollToPosition(max(messages.size - 1, 0))
        }
    }

    fun bind(dataBinding: DialogAskAiBottomBinding) {
        this.dataBinding = dataBinding
        // Without a file path the chat is not shown, and onNoFile is called instead.
        if (!fileTable.path.isNullOrEmpty()) {
            setChatVisible(true)
            bindActions()
            return
        }
        onNoFile?.invoke()
    }

    // Once the user has asked more than ten questions, loads further pages in the background
    fun preloadPages() {
        val adapter = adapter ?: return
        // Only user questions count toward the threshold; a non-ChatMessage model list counts as
        // 0.
        val userCount = (adapter.models as? MutableList<ChatMessage>)
            ?.filter { it.role == "user" }
            ?.size ?: 0
        if (userCount <= 10) return
        val reader = InstanceHolder.instance
        // For example, 16 questions give ((16 - 10) / 5 + 1) * 10 = 20, which min then caps at 10
        // pages.
        val loadSize = ((userCount - 10) / 5 + 1) * 10
        LogUtils.log("loadSize $loadSize", null)
        val size = min(loadSize, 10)
        lifecycleScope.launch(Dispatchers.IO) { PageTextLoader(this@AiChatPanel, size, false, reader).run(this) }
    }

    fun saveState(visible: Boolean) {
        // Clears cached bitmaps and copies messages, selection mode and OCR mode into aiChat so
        // that a later setupRecycler can rebuild the same view.
        setChatVisible(visible)
        (bitmapCache.target as LruMap?)?.evictAll()
        val adapter = adapter
        aiChat.messages = adapter?.models
        aiChat.isSelectMode = adapter?.toggleMode ?: false
        aiChat.enabled = AnnotationHolder.state.ocrMode
    }

    fun refreshMessage(index: Int, message: String) {
        LogUtils.log("refreshMessage $message", null)
        // An index with no ChatMessage only triggers the notify and scroll.
        val chatMessage = adapter?.getModelOrNull<ChatMessage>(index)
        chatMessage?.content = message
        adapter?.notifyItemChanged(index)
        dataBinding.rvContent.scrollToPosition(index)
    }

    fun sendMessage(message: ChatMessage) {
        // Empty input is ignored. Otherwise the user message and an empty assistant placeholder
        // are added together, and the analyzer then fills the placeholder.
        if (message.content.length == 0) return
        // Records a send event under the "ai_chat_send" key with no extra data.
        saveBundle("ai_chat_send", null)
        addMessage(message, ChatMessage(role = "assistant"))
        setInputEnabled(true)
        lifecycleScope.launch { ChatMessageAnalyzer(this@AiChatPanel, message).run(this) }
    }

    // A long press toggles the check state, a click runs the chosen suggested action
    fun onMessageClick(position: Int, actionIndex: Int, isLongClick: Boolean) {
        // Clicks are handled only while the send button is enabled, so items cannot be changed
        // while an answer is streaming.
        if (dataBinding.vwSend.isEnabled) {
            val adapter = adapter
            if (adapter != null) {
                if (isLongClick) {
                    adapter.checkedSwitch(position)
                    return
                }
                // A missing suggestion list or an out-of-range action index throws inside
                // runCatching and is ignored.
                runCatching {
                    val action = adapter.getModel<ChatMessage>(position).suggestActions!![actionIndex]
                    actionHandler.invoke(action)
                }
            }
        }
    }

    companion object {
        // Sets or clears flag 8 on the app-wide view model
        @JvmStatic
        fun setChatVisible(visible: Boolean) {
            // runCatching also swallows the exception thrown when the application is not a
            // BaseApplication, so the flag is simply left unchanged.
            runCatching {
                if (AppContext.get() != null) {
                    val app = AppContext.get() as? BaseApplication
                        ?: throw NullPointerException("Application\u6ca1\u6709\u7ee7\u627fBaseApplication\u7c7b\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528getAppViewModel\u8be5\u65b9\u6cd5")
                    val viewModel: EditorViewModel? = app.getViewModelProvider().get(EditorViewModel::class.java)
                    if (viewModel != null) {
                        if (visible) {
                            viewModel.addFlag(8)
                        } else {
                            viewModel.removeFlag(8)
                        }
                    }
                }
            }
        }
    }
}
