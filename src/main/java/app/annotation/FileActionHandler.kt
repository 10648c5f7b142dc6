/*
 * Exports the single file in table, using the ToolAction received as the argument together with
 * the fragment's view model and context.
 */
package app.annotation

import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.action2.ToolAction
import app.util3.toSingletonList

class FileActionHandler(val fragment: FilesFragment, val table: FileTable, val kind: Int)
    : Function1<Any?, Unit> {

    /**
     * A non-ToolAction argument throws ClassCastException, and requireContext throws when the
     * fragment is not attached.
     */
    override fun invoke(action: Any?) {
        when (kind) {
            0 -> fragment.getViewModel().exportFiles(
                action as ToolAction,
                table.toSingletonList(),
                fragment.requireContext()
            )
            else -> fragment.getViewModel().exportFiles(
                action as ToolAction,
                table.toSingletonList(),
                fragment.requireContext()
            )
        }
    }
}
