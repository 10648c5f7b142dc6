package app.task

/** The AI chat panel's state kept across its views (AiChatViewModel.settings). */
class TaskSettings {
    @JvmField var messages: List<Any?>? = null
    @JvmField var isSelectMode = false
    /** The start screen shows until the user starts the chat (ChatClickListener mode 0). */
    @JvmField var loading = true
    @JvmField var enabled = false
    val isLocked: Boolean get() = loading
    /** The bottom-sheet chat over the viewer, while it is open (PdfActivity, PdfMenuClickListener). */
    @JvmField var askAiDialog: com.ralvalor.pdfeditorandriod.aichat.view.AskAiDialog? = null
    @JvmField var pendingDocId: Long? = null
    @JvmField var streamEnabled = false
    @JvmField var streamCursor = true
    @JvmField var streamActive = false
    @JvmField var expanded = false
    /** The viewer's night mode when the chat last opened; a change drops cachedInfo. */
    @JvmField var lastNightMode: Int? = null
    @JvmField var cachedInfo: Any? = null
    @JvmField var ready = false
    @JvmField var refresh = false
}
