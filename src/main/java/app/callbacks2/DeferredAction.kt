/*
 * Wraps one of several follow-up operations as a no-argument function, picked by an integer type
 * code when invoke runs. The untyped first and second slots are cast per case, so each caller must
 * pair the code with the matching objects; a wrong pairing fails with a ClassCastException at
 * invoke time, not at construction. Cases either launch coroutines on an activity's lifecycleScope
 * or on ActivityHolder.currentScope(), or post runnables to BackgroundThread, and the remove cases
 * also write a null bundle entry.
 */
package app.callbacks2

import androidx.lifecycle.lifecycleScope
import app.action2.RemoveFileAction
import app.action2.RemoveFilesJob
import app.action2.removeRecentCoroutine
import app.annotation.FilesFragment
import app.annotation.ItemActionCoroutine
import app.dormeno.DormeNoMode
import app.dormeno.PageOrganizeRunnable
import app.pdf.model.FileGroup
import app.pdf.load.BackgroundThread
import app.util3.saveBundle
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity
import com.ralvalor.pdfeditorandriod.activity.FolderActivity
import com.ralvalor.pdfeditorandriod.activity.PDFConvertActivity
import com.ralvalor.pdfeditorandriod.activity.TrashActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.activity.ActivityHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class DeferredAction(val type: Int, val first: Any?, val second: Any?) : () -> Unit {
    /**
     * Swaps the argument order so the file lands in first and the other object in second, matching
     * the casts in cases 0, 1, 2 and 4.
     */
    constructor(any: Any, file: FileTable, type: Int) : this(type, file, any)

    override fun invoke() {
        when(type)
        {
            0 ->
            {
                val file = first as FileTable
                val context = second as FileToPdfActivity
                if (file.path != null) {
                    context.lifecycleScope.launch { fileToPdfCleanupCoroutine(file, context) }
                }
            }
            1 ->
            {
                val folderActivity = second as FolderActivity
                val file = first as FileTable
                // When no current activity scope exists, the let block is skipped and nothing
                // runs.
                ActivityHolder.currentScope()?.let { activityScope ->
                    activityScope.launch(block = FolderItemCoroutine(folderActivity, file))
                }
            }
            2 ->
            {
                val file = first as FileTable
                val activity = second as PDFConvertActivity
                if (file.path != null) {
                    activity.lifecycleScope.launch { DeleteConvertFilesTask(file, activity).run() }
                }
            }
            3 ->
            {
                // Unlike the other cases, the activity sits in first and the list in second.
                val activity = first as TrashActivity
                val files = second as ArrayList<FileTable>
                activity.lifecycleScope.launch { TrashDeleteTask(files, activity).run() }
            }
            4 ->
            {
                val context = second as FilesFragment
                val file = first as FileTable
                ActivityHolder.currentScope()?.let { activityScope ->
                    activityScope.launch { ItemActionCoroutine(context, file)(null) }
                }
            }
            5 ->
            {
                val dormeNoMode = first as DormeNoMode
                val files = second as ArrayList<FileGroup>
                // The document is not used here; it only gates the post, so nothing is scheduled
                // while no document is loaded.
                dormeNoMode.document?.also {
                    BackgroundThread.post(PageOrganizeRunnable(dormeNoMode, files))
                }
            }
            6 ->
            {
                val pageActivity = first as DormeNoMode
                // The name is read through the ObjectRef at invoke time, so a caller may set it
                // after building this action; the selected pages are likewise read only when
                // invoked.
                val name = second as Ref.ObjectRef<String>
                val pages = pageActivity.adapter.getSelectedItems()
                val fileName = name.element
                if (pageActivity.document != null) {
                    BackgroundThread.post(androidx.room.PdfTask(pages, pageActivity, fileName))
                }
            }
            7 ->
            {
                val action = second as RemoveFileAction
                ActivityHolder.currentScope()?.let { activityScope ->
                    activityScope.launch(block = RemoveFilesJob(first as List<FileTable>, action))
                }
                // Runs right after launch returns, not after the job finishes, and also when no
                // scope was found.
                saveBundle("trash_remove", null)
            }
            else ->
            {
                // Any type other than 0 to 7 lands here, so first must be a FileTable list and
                // second a callback taking that list.
                ActivityHolder.currentScope()?.let { activityScope ->
                    activityScope.launch { removeRecentCoroutine(first as List<FileTable>, second as (List<FileTable>) -> Unit) }
                }
                saveBundle("recent_remove", null)
            }
        }
    }
}
