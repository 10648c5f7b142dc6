/*
 * Holds the folder being shown, its listing in resultLiveData and the sort setting read from
 * SpUtils. loadFile records the folder before it launches loadFileSize, and runItemAction launches
 * deleteSelected. Both are launched in viewModelScope.
 */
package app.document

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.util3.SpUtils
import app.action2.ToolAction
import kotlinx.coroutines.launch
import app.base2.ViewModelRegistry

class FolderViewModel() : ViewModelRegistry() {

    var currentFile: FileTable? = null;
    val resultLiveData = MutableLiveData<List<*>>()
    var dispatcher = SpUtils.getSortConfig()

    fun loadFile(fileTable: FileTable) {
        currentFile = fileTable
        viewModelScope.launch {
            loadFileSize(fileTable)
        }
    }

    fun runItemAction(item: ToolAction, list: List<*>?, context: Context) {
        viewModelScope.launch {
            deleteSelected(item, list, context)
        }
    }
}
