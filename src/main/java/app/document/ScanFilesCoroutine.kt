/*
 * Hands the files to the tool action's process call, with a handler wrapping the view model and a
 * binding action.
 */
package app.document

import android.content.Context
import app.action2.ToolAction
import app.callbacks.BindingAction
import app.callbacks.SignerActionHandler

suspend fun scanFiles(scanner: ToolAction, files: List<*>?, context: Context, viewModel: PdfFileViewModel) {
    scanner.process(
        files,
        context,
        SignerActionHandler(2, viewModel),
        BindingAction(4)
    )
}
