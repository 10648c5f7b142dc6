/*
 * Forwards the selected items, which may be null, to the tool action's process call with handlers
 * bound to this folder view model.
 */
package app.document

import android.content.Context
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.action2.ToolAction
import app.callbacks.BindingAction
import app.callbacks.SignerActionHandler

internal suspend fun FolderViewModel.deleteSelected(
    function: ToolAction,
    selectedFiles: List<*>?,
    context: Context
) {
    function.process(selectedFiles, context, SignerActionHandler(3, this), BindingAction(5))
}
