/*
 * A single function object whose kind selects how the incoming value is cast and applied. It can
 * set selection mode, the shown list, sizes, worker actions, an imported image or a search
 * keyword. Each branch casts data unchecked, so the caller must deliver the type that kind expects
 * or a ClassCastException follows. Adapter items are changed in place, and changed rows are
 * redrawn with named payloads.
 */
package app.annotation

import android.content.Intent
import android.net.Uri
import app.document.PdfFileViewModel
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction

class FileUpdateHandler(private val fragment: FilesFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val isShow = data as Boolean
                fragment.setSelectionMode(isShow)
            }
            1 -> {
                val filteredFiles = data as List<FileTable>
                // 合并：根文件 + 过滤后的用户文件
                val roots = fragment.rootTables
                // Root rows go ahead of the filtered files so they stay at the top. The selection
                // count is refreshed after the new list is submitted.
                val filesToDisplay = roots + filteredFiles

                // 更新 adapter
                fragment.contentAdapter.submitList(filesToDisplay)
                fragment.updateSelectionCount()
            }
            2 -> {
                val size = data as Long?
                fragment.contentAdapter.getItem(2)?.size = size
                fragment.contentAdapter.notifyItemChanged(2)

            }
            3 -> {
                val updatedFile = data as FileTable
                val updatedAdapter = fragment.contentAdapter
                // Items are matched by id rather than identity, so a fresh FileTable copy updates
                // the row already shown. An unknown id is ignored.
                val existingItem = updatedAdapter.items.firstOrNull { it.id == updatedFile.id }
                if (existingItem != null) {
                    existingItem.size = updatedFile.size
                    val index = updatedAdapter.items.indexOf(existingItem)
                    updatedAdapter.notifyItemChanged(index, "size")
                }
            }
            4 -> {
                val actions = data as List<WorkerAction>
                // Each action attaches to the row whose id equals its fileId, and actions for
                // files not in the list are dropped. Example: with actions for files 7 and 9 but
                // only 7 listed, just file 7's row is redrawn.
                actions.forEach { action ->
                    val targetId = action.fileId
                    val item = fragment.contentAdapter.items.find { it.id == targetId }
                    item?.let {
                        it.workerAction = action
                        val position = fragment.contentAdapter.items.indexOf(it)
                        fragment.contentAdapter.notifyItemChanged(position, "workerAction")
                    }
                }
                fragment.updateSelectionCount()
            }
            5 -> {
                val pair = data as Pair<*, *>?
                val uris = pair?.second as List<Uri>?
                if (!uris.isNullOrEmpty()) {
                    val uri = uris.first()
                    runCatching {
                        fragment.requireContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    val viewModel = fragment.getViewModel()
                    viewModel.importImage(uri)
                }
            }
            else -> {
                // The keyword is stored on the fragment first, so the search runs with it and the
                // current sort option.
                val keyword = data as String
                fragment.keyword = keyword
                fragment.getViewModel()
                    .searchFiles(fragment.keyword, fragment.sortOption)
            }
        }
    }
}
