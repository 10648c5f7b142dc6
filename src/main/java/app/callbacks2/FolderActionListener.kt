/*
 * Routes folder-screen events through one listener class, with kind choosing the role. As an item
 * click listener, kind 0 toggles selection in select mode and otherwise opens the file, while
 * other kinds run the tapped floating tool on the selected files. A long click outside select mode
 * enters select mode and selects the pressed item. As an activity result callback, kind 3 imports
 * the returned URIs in the view model scope, and other kinds offer them through an import-images
 * dialog.
 */
package app.callbacks2

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.ralvalor.pdfeditorandriod.activity.FolderActivity
import com.ralvalor.pdfeditorandriod.databinding.ActivityFolderBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.dialog.ImportImagesDialog
import com.chad.library.adapter4.BaseQuickAdapter
import app.document.ImportFilesTask
import app.annotation.ImportLauncher
import app.action2.ToolAction
import app.util3.applySelectionState
import kotlinx.coroutines.launch

class FolderActionListener(val activity: FolderActivity, val kind: Int) : BaseQuickAdapter.OnItemClickListener<Any>, BaseQuickAdapter.OnItemLongClickListener<Any>, ActivityResultCallback<Any?> {
    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, pos: Int) {
        when (kind) {
            0 -> {
                val adapter = activity.folderAdapter
                val item = adapter.getItem(pos) as FileTable?
                if (adapter.selectMode) {
                    item!!.select = !item.select
                    adapter.notifyItemChanged(pos, "select")
                    activity.updateSelectionState()
                } else {
                    // A file with a workerAction whose state is anything other than 4 is not
                    // opened.
                    if (item?.workerAction == null || (item.workerAction?.state == 4)) {
                        item!!.type.openFile(item)
                    }
                }
            }
            else -> {
                val tool = activity.selectFloatAdapter.getItem(pos) as ToolAction
                val viewModel = activity.getViewModel()
                // The tool gets the selected files in list order, and that list may be empty.
                val items = activity.folderAdapter.items.filter { (it as FileTable).select }
                viewModel.runItemAction(tool, items, activity)
            }
        }
    }

    override fun onLongClick(adapter: BaseQuickAdapter<Any, *>, view: View, pos: Int): Boolean {
        val mAdapter = activity.folderAdapter
        var handled = false
        // Only a long click made outside select mode is consumed. Once select mode is on, the
        // method returns false and leaves the event unhandled.
        if (!mAdapter.selectMode) {
            (activity.mDataBind as ActivityFolderBinding).headerBinding.selectView.isSelected = true
            (activity.mDataBind as ActivityFolderBinding).headerBinding.let { it.applySelectionState(it.oneText.isSelected, false, true) }
            activity.setSelectMode(true)
            val item = mAdapter.getItem(pos) as FileTable?
            if (item?.workerAction == null || (item.workerAction?.state == 4)) {
                // The pressed item follows the same workerAction rule as opening, so an item whose
                // state is not 4 enters select mode unselected.
                item!!.select = !item.select
                mAdapter.notifyItemChanged(pos, "select")
            }
            activity.updateSelectionState()
            handled = true
        }
        return handled
    }

    override fun onActivityResult(result: Any?) {
        val activity1 = activity
        // The result is cast to a list of URIs, and both branches ignore a null or empty result.
        val list = result as List<*>?
        when (kind) {
            3 -> {
                if (list != null && list.isNotEmpty()) {
                    val viewModel = activity1.getViewModel()
                    // The import is launched in the view model scope, so it belongs to the view
                    // model and not to this callback.
                    viewModel.viewModelScope.launch { ImportFilesTask(list as List<Uri>, viewModel).run(this) }
                }
            }
            else -> {
                if (list != null && list.isNotEmpty()) {
                    val fragment = ImportImagesDialog()
                    // The dialog passes its choice to an ImportLauncher built over the same URIs.
                    fragment.onSelectListener = ImportLauncher(list as List<Uri>, 0)
                    fragment.show(activity1.supportFragmentManager, "ImportImagesDialog")
                }
            }
        }
    }
}
