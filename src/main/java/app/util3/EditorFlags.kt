package app.util3

/** The editor's open-panel bits that EditorViewModel sets, clears and tests (1 the search page, 8 the AI chat). */
object EditorFlags {
    @JvmField
    var flags = 0
}
