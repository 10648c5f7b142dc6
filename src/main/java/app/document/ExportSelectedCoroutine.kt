/*
 * Passes the selected file rows to the tool action's process call, with a handler bound to this
 * document view model.
 */
package app.document

import android.content.Context
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.action2.ToolAction
import app.callbacks.BindingAction
import app.callbacks.SignerActionHandler

internal suspend fun DocumentViewModel.exportSelected(
    function: ToolAction,
    selectedFiles: List<FileTable?>,
    context: Context
) {
    function.process(selectedFiles, context, SignerActionHandler(5, this), BindingAction(6))
}
