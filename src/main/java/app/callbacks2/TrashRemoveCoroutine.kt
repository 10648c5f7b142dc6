/*
 * Passes the selected trash items to putBackAction, with an ActionDispatcher of type 6 as the
 * callback.
 */
package app.callbacks2

import app.document.ActionDispatcher
import com.ralvalor.pdfeditorandriod.activity.TrashActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable

suspend fun TrashActivity.removeTrashItems(){
    val list = trashAdapter.items.filter { it.select }
    putBackAction.execute(list, this, null, ActionDispatcher(6, list, this)::invoke)
}
