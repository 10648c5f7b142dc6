package app.callbacks2

import androidx.lifecycle.lifecycleScope
import com.ralvalor.pdfeditorandriod.activity.SelectFolderActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.launch

/**
 * With index 0, the argument is ignored and the folders are refreshed. Any other index requires a
 * FileTable argument.
 */
class SelectFolderCallback(private val activity: SelectFolderActivity, private val index: Int) : Function1<Any?, Unit> {

    override fun invoke(type: Any?) {
        when (index) {
            0 -> {
                activity.lifecycleScope.launch(block = LoadFolderListTask(activity))
            }

            else -> {
                val fileTable = type as FileTable
                // currentFolder is set before the load starts. updateToolbar runs at once and does
                // not wait for the folder list to load.
                activity.currentFolder = fileTable
                activity.lifecycleScope.launch(block = LoadFolderListByIdTask(activity))
                activity.updateToolbar()
            }
        }
    }
}
