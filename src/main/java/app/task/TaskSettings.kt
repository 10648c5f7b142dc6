package app.task

/** The AI chat panel's state kept across its views (EditorViewModel.settings). */
class TaskSettings {
    @JvmField var messages: List<Any?>? = null
    @JvmField var isSelectMode = false
    /** The start screen shows until the user starts the chat (ChatClickListener mode 0). */
    @JvmField var loading = true
    @JvmField var enabled = false
    val isLocked: Boolean get() = loading
}
