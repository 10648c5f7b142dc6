/*
 * Handles taps and long presses on file-list rows, and receives the results of the fragment's
 * document and image pickers. Root rows at the top of the list act as shortcuts to pick files,
 * pick photos or open the trash. Other rows open, toggle selection, or show the action sheet while
 * still processing. A long press enters selection mode. The kind given at construction only
 * decides how an activity result is read.
 */
package app.annotation

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter4.BaseQuickAdapter
import app.docs.BitmapIO
import app.document.PdfFileViewModel
import app.document.insertFile
import app.docs.FilterAndImportUris
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.file.FileTypes
import app.util3.applySelectionState
import app.util3.saveBundle
import app.util3.startNewTask
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.activity.TrashActivity
import com.ralvalor.pdfeditorandriod.view.dialog.ImportImagesDialog
import com.ralvalor.pdfeditorandriod.view.dialog.MoreBottomDialog

class FileItemListener(private val fragment: FilesFragment, private val kind: Int) : BaseQuickAdapter.OnItemClickListener<FileTable>, BaseQuickAdapter.OnItemLongClickListener<FileTable>, ActivityResultCallback<Any?> {
    override fun onLongClick(adapter: BaseQuickAdapter<FileTable, *>, view: View, position: Int): Boolean {
        // In selection mode the long press is not consumed, so it falls through to normal
        // handling.
        if (fragment.contentAdapter.selectMode) return false
        val roots = fragment.rootTables
        // Roots fill the first positions of the list, so a position below their count is a root
        // row and starts nothing. Example: with 3 roots, position 2 returns false and position 3
        // continues.
        if (position < roots.size) return false
        fragment.binding!!.header.bottom.selectView.isSelected = true
        val headerBottom = fragment.binding!!.header.bottom
        // The header's select control is marked and the bottom bar is updated before the fragment
        // switches into selection mode.
        headerBottom.applySelectionState(headerBottom.oneText.isSelected, false, true)
        fragment.setSelectionMode(true)
        val adapter1 = fragment.contentAdapter
        val item = adapter1.getItem(position)

        // root entries and files still being processed cannot be selected
        if (item in roots || (item?.workerAction != null && item.workerAction?.state != 4)) return true
        // The pressed row toggles and the count refreshes only if the adapter reports selection
        // mode after setSelectionMode has run.
        if (adapter1.selectMode) {
            // mark selected
            item!!.select = !item.select
            adapter1.notifyItemChanged(position, "select")
            fragment.updateSelectionCount()
        }
        return true
    }

    override fun onClick(adapter: BaseQuickAdapter<FileTable, *>, view: View, position: Int) {
        val adapter1 = fragment.contentAdapter
        val item = adapter1.getItem(position)

        // Root rows are recognised by membership in rootTables and dispatched on their icon
        // resource. An icon outside the three handled cases does nothing.
        if (item in fragment.rootTables) {
            when (item!!.icon) {
                R.drawable.ic_file -> {
                    // A null value is saved under "open_files", or "open_photos" for photos,
                    // before the matching picker is launched.
                    saveBundle("open_files", null)
                    val mimeTypes = FileTypes.allTypeKeys()
                    fragment.openDocumentLauncher.launch(mimeTypes)
                }
                R.drawable.ic_photo -> {
                    saveBundle("open_photos", null)
                    BitmapIO.launchPicker(fragment.openFolderLauncher)
                }
                R.mipmap.ic_trash -> startNewTask(TrashActivity::class.java)
            }
        } else {
            // A row is ready when it has no worker action or its state is 4. In selection mode a
            // tap toggles it; otherwise the row's type opens it.
            if (item?.workerAction == null || item.workerAction?.state == 4) {
                if (adapter1.selectMode) {
                    item!!.select = !item.select
                    adapter1.notifyItemChanged(position, "select")
                    fragment.updateSelectionCount()
                } else {
                    item!!.type.openFile(item)
                }
            } else {
                // Rows still being processed are not opened. The tap shows the action sheet with
                // handler kind 1 instead.
                MoreBottomDialog().also {
                    it.updateFile(false, item, (fragment.requireActivity() as? MainActivity)?.saveAsAction)
                    it.onSelectionChanged = FileActionHandler(fragment, item, 1)
                    fragment.childFragmentManager
                }.show()
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            2 -> {
                // Kind 2 expects a single Uri from the document picker, and a null result is
                // ignored.
                val uri = result as Uri?
                uri?.let { target ->
                    val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    // Persistable read and write access is requested first. If that throws,
                    // read-only access is tried, and a second failure is swallowed so the import
                    // still starts.
                    runCatching { fragment.requireContext().contentResolver.takePersistableUriPermission(target, flags) }
                        .onFailure { runCatching { fragment.requireContext().contentResolver.takePersistableUriPermission(target, Intent.FLAG_GRANT_READ_URI_PERMISSION) } }

                    val viewModel = fragment.getViewModel()
                    // insertFile runs in the view model's scope, so it is tied to the view model's
                    // lifetime rather than to this callback.
                    viewModel.viewModelScope.launch { insertFile(target, viewModel) }
                }
            }
            3 -> {
                // Kind 3 expects a list of Uris. A null or empty list does nothing; otherwise a
                // mutable copy goes to FilterAndImportUris.
                val uris = result as List<Uri>?
                uris?.let {
                    if (it.isNotEmpty()) {
                        val viewModel = fragment.getViewModel()
                        viewModel.viewModelScope.launch { FilterAndImportUris(it.toMutableList(), null).run(this) }
                    }
                }
            }
            else -> {
                // Any other kind treats the list as images. ImportImagesDialog asks how to import
                // them, and ImportLauncher kind 0 receives the choice.
                val uris = result as List<Uri>?
                uris?.let {
                    if (it.isNotEmpty()) {
                        ImportImagesDialog().apply {
                            this.onSelectListener = ImportLauncher(it, 0)
                        }.show(fragment.parentFragmentManager, "ImportImagesDialog")
                    }
                }
            }
        }
    }

}
