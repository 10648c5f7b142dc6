/*
 * One click-listener class serves several FilesFragment buttons, and the kind fixed at
 * construction picks the behaviour. Kind 0 dismisses the scanner card, kind 1 toggles select-all
 * over the file list, and kind 2 opens the import dialog. Any other kind dismisses the card and
 * opens a store page. The handler reads and changes the fragment's adapter items and binding
 * directly, so it must only run while the fragment's view exists.
 */
package app.annotation

import app.event2.MessageEvent
import android.content.Intent
import android.net.Uri
import android.view.View
import org.greenrobot.eventbus.EventBus
import app.callbacks2.ViewSetupLambda
import app.activity.ActivityHolder
import app.util3.updateSelectionCount
import app.util3.SpUtils
import app.util3.ViewUtils
import com.ralvalor.pdfeditorandriod.view.dialog.ImportDialog

class FileClickHandler(private val fragment: FilesFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {

                // False is persisted under the "scanner" key before the card is hidden, so the
                // preference and the view change together.
                SpUtils.put(false, "scanner")
                ViewUtils.hide(fragment.binding!!.scannerCard)

            }
            1 -> {
                val adapter = fragment.contentAdapter
                val roots = fragment.rootTables
                // Counts rows left out of selection because their worker action is still running.
                var processingCount = 0

                // Update selection state
                adapter.items.forEachIndexed { index, item ->
                    val action = item.workerAction

                    // State 4 is the only state that counts as done. An item with an action in any
                    // other state is skipped and counted.
                    if (action != null && action.state != 4) {
                        processingCount++      // files still being processed are not selectable
                        return@forEachIndexed
                    }

                    if (roots.contains(item)) return@forEachIndexed

                    val wasSelected = item.select
                    // Every selectable item takes the opposite of the button's current selected
                    // state, so a selected button clears all items and an unselected one selects
                    // all. Only rows whose value actually changed are redrawn, using the "select"
                    // payload.
                    item.select = !v!!.isSelected
                    if (wasSelected != item.select) {
                        adapter.notifyItemChanged(index, "select")
                    }
                }
                val selectedItems = adapter.items.filter { it.select }
                val selectedCount = selectedItems.count()

                // updating selection-count UI
                val total = adapter.itemCount - roots.size - processingCount
                fragment.binding!!.header.bottom.updateSelectionCount(
                    selectedCount,
                    total
                )

                // Other listeners learn through EventBus that the selection changed.
                EventBus.getDefault().post(MessageEvent(type = "SELECT_MODEL"))
            }
            2 -> {
                ImportDialog(fragment.fileMenuHelper).apply {

                    onSelectListener = ViewSetupLambda(5, fragment)

                    fragment.childFragmentManager
                }.show()
            }
            else -> {
                SpUtils.put(false, "scanner")
                ViewUtils.hide(fragment.binding!!.scannerCard)
                // The view intent starts only when a current activity exists.
                // FLAG_ACTIVITY_NEW_TASK lets the target open in its own task.
                ActivityHolder.currentActivity()?.let {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.pdfscanner.pdfscannerandroid")
                    intent.data = uri
                    it.startActivity(intent)
                }

            }
        }
    }
}
