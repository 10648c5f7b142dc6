package app.annotation

/** Closing an inline settings panel (kind 0): the fragment no longer holds an open item. */
class DismissCallback(private val owner: SettingsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        owner.currentItemHandler = null
    }
}
