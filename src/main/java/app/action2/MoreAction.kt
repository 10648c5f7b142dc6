/*
 * Opens the "more" menu for a file selection and routes the chosen tool action back through
 * ActionCallback. A single item gets a MoreBottomDialog built for that file, with kind 0. Several
 * items get a MultiMoreBottomDialog whose three lists keep only the actions that every selected
 * file's type offers, narrowed further to standalone actions, with kind 1. Both branches first
 * record "tool_more" through saveBundle, and neither runs without a current activity that has a
 * fragment manager.
 */
package app.action2

import android.content.Context
import app.activity.ActivityHolder
import app.util3.ResourceUtils
import app.util3.saveBundle
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.dialog.MoreBottomDialog
import com.ralvalor.pdfeditorandriod.view.dialog.MultiMoreBottomDialog

class MoreAction : ActionBase {
    /**
     * Passed to each file type's getMoreDialogList when the multi-file lists are built.
     */
    var multiSelect: Boolean
    /**
     * This is always null, so updateFile receives null as its third argument.
     */
    private val ctx: SaveAsAction? = null

    constructor(multiSelect: Boolean = false) : super(
        R.drawable.ic_more_select,
        ResourceUtils.getString(R.string.more)
    ) {
        this.multiSelect = multiSelect
    }

    override suspend fun execute(
        items: List<FileTable>?,
        context: Context,
        onDone: ((Any?) -> Unit)?,
        onFailure: ((Any?) -> Unit)?
    ) {
        val ao = ActivityHolder.currentActivity()
        if (ao?.supportFragmentManager != null) {
            if (!items.isNullOrEmpty()) {
                saveBundle("tool_more", null)
                if (items.size == 1) {
                    val dialog = MoreBottomDialog()
                    dialog.updateFile(false, items[0], ctx)
                    // onDone becomes ActionCallback's callback and onFailure becomes its target,
                    // and both are forwarded to the chosen ToolAction.
                    dialog.onSelectionChanged = ActionCallback(
                        items,
                        context,
                        onDone,
                        onFailure,
                        0
                    )
                    ActivityHolder.currentActivity()!!.supportFragmentManager
                    dialog.show()
                } else {
                    val multiMoreDialog = MultiMoreBottomDialog()
                    val isMulti = multiSelect
                    multiMoreDialog.selectedItems = items
                    // Each list starts null and is merged with one group from each file that
                    // qualifies.
                    var intersectionA: List<ToolAction>? = null
                    var intersectionB: List<ToolAction>? = null
                    var intersectionC: List<ToolAction>? = null
                    // Keep only the actions that every selected file offers
                    for (selected in items) {
                        val actions = selected.type
                            .getMoreDialogList(isMulti, items)
                        // A type whose list does not have exactly three groups is skipped and does
                        // not narrow the result. If every file is skipped, all three lists stay
                        // null.
                        if (actions.size != 3) continue
                        intersectionA =
                            MultiMoreBottomDialog.intersectLists(intersectionA, actions[0]) as List<ToolAction>?
                        intersectionB =
                            MultiMoreBottomDialog.intersectLists(intersectionB, actions[1]) as List<ToolAction>?
                        intersectionC =
                            MultiMoreBottomDialog.intersectLists(intersectionC, actions[2]) as List<ToolAction>?
                    }
                    // This branch always has two or more items, so an action survives only when
                    // isStandalone() is true. GoToPageAction and RenameFileAction are removed this
                    // way.
                    val primary = intersectionA?.filter {
                        items.size == 1 || it.isStandalone()
                    }
                    val secondary = intersectionB?.filter {
                        items.size == 1 || it.isStandalone()
                    }
                    val tertiary = intersectionC?.filter {
                        items.size == 1 || it.isStandalone()
                    }
                    multiMoreDialog.primaryItems = primary
                    multiMoreDialog.secondaryItems = secondary
                    multiMoreDialog.tertiaryItems = tertiary
                    // refreshUi runs only when binding is non-null. Otherwise the lists are simply
                    // stored on the dialog.
                    if (multiMoreDialog.binding != null) {
                        multiMoreDialog.refreshUi()
                    }
                    ActivityHolder.currentActivity()!!.supportFragmentManager
                    multiMoreDialog.show()
                    // The listener is assigned after show(), with kind 1 and the same callbacks as
                    // the single-file case.
                    multiMoreDialog.itemClickListener = ActionCallback(
                        items,
                        context,
                        onDone,
                        onFailure,
                        1
                    )
                }
            }
        }
    }

}
