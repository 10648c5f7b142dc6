/*
 * Confirms with the user and then either moves files into a trash folder or removes them from the
 * recent list, depending on which constructor built the action. execute only shows a TextDialog.
 * Confirming runs DeferredAction 7 with this action for trash, or DeferredAction 8 with onDone for
 * the recent list, and cancelling uses ProviderFactory(8). moveFileTree and moveFile copy entries
 * under FileStorage.trashDir, update their rows in a transaction and delete the sources, recursing
 * through folder children. movedDirs lets each child follow its folder's trash path.
 */
package app.action2

import android.content.Context
import androidx.room.withTransaction
import app.callbacks2.DeferredAction
import app.docs.FileStorage
import app.provider.ProviderFactory
import app.repository.FileRepository
import app.activity.ActivityHolder
import app.util.FileNameUtils
import app.util3.ResourceUtils
import app.util3.showToast
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.dialog.TextDialog
import java.io.File

class RemoveFileAction : ActionBase {

    /** 0: move the files to the trash, 1: remove them from the recent list. */
    private val kind: Int
    /**
     * Availability reads this flag inverted per kind: trash is offered when keepFile is false, and
     * recent removal when it is true.
     */
    private val keepFile: Boolean

    /** Source folder path to its trash destination while that folder's children are moved. */
    private val movedDirs = HashMap<String, String>()

    /**
     * A call with a single Boolean resolves to the one-parameter trash constructor, because Kotlin
     * prefers the overload that uses no defaults. A no-argument call builds the recent-list
     * action.
     */
    constructor(
        keepFile: Boolean = true,
        title: String = ResourceUtils.getString(R.string.remove_from_recent)
    ) : super(R.drawable.ic_remove_from_recent, title) {
        kind = 1
        this.keepFile = keepFile
    }

    constructor(keepFile: Boolean) : super(R.drawable.ic_file_remove, ResourceUtils.getString(R.string.delete)) {
        kind = 0
        this.keepFile = keepFile
    }

    /**
     * For trash, only the dialog's DeferredAction with this instance is involved. The recent-list
     * branch is the only one that passes onDone on.
     */
    override suspend fun execute(items: List<FileTable>?, context: Context, onStart: ((Any?) -> Unit)?, onDone: ((Any?) -> Unit)?) {
        when (kind) {
            0 -> {
                if (!items.isNullOrEmpty()) {
                    val ao = ActivityHolder.currentActivity()
                    if (ao != null) {
                        val dialog = TextDialog()
                        dialog.setTexts(
                            ResourceUtils.getString(R.string.delete_file),
                            ResourceUtils.getString(if (items.size == 1) R.string.trash_file_content else R.string.trash_files_content),
                            ResourceUtils.getString(R.string.delete_ok),
                            ResourceUtils.getString(R.string.delete_cancel)
                        )
                        dialog.onConfirm = DeferredAction(7, items, this)
                        dialog.onCancel = ProviderFactory(8)
                        dialog.show(ActivityHolder.currentActivity()!!.supportFragmentManager, "deleteDialog")
                    }
                }
            }
            else -> {
                if (!items.isNullOrEmpty()) {
                    val ao = ActivityHolder.currentActivity()
                    if (ao != null) {
                        val dialog = TextDialog()
                        dialog.setTexts(
                            ResourceUtils.getString(R.string.remove_from_recent),
                            ResourceUtils.getString(if (items.size == 1) R.string.remove_recent_content else R.string.remove_recent_contents),
                            ResourceUtils.getString(R.string.delete_ok),
                            ResourceUtils.getString(R.string.delete_cancel)
                        )
                        dialog.onConfirm = DeferredAction(8, items, onDone)
                        dialog.onCancel = ProviderFactory(8)
                        dialog.show(ActivityHolder.currentActivity()!!.supportFragmentManager, "remove_from_recent")
                    }
                }
            }
        }
    }

    override fun isAvailable(): Boolean {
        return when (kind) {
            0 -> !keepFile
            else -> keepFile
        }
    }

    /**
     * Moves one entry, and for a folder all of its descendants, into trash. When trash is true,
     * the move goes ahead even if the path is missing on disk, and an existing destination is
     * reused rather than renamed.
     */
    suspend fun moveFileTree(item: FileTable, trash: Boolean) {
        val itemPath = item.path
        if (itemPath.isNullOrEmpty()) return
        val existingFile = File(itemPath)
        if (existingFile.exists() || trash) {
            if (!item.isFolder) {
                if (!moveFile(item, existingFile, trash)) {
                    showToast(R.string.duplicate_name)
                }
            } else if (moveFile(item, existingFile, trash)) {
                // Maps the folder's old path to its new trash path so that moveFile places each
                // child inside it. The finally block drops this mapping even if a child fails.
                movedDirs[existingFile.path] = item.path!!
                try {
                    val children = FileRepository.getChildren(item.id)
                    for (child in children) {
                        // Children always pass true, so a child whose destination already exists
                        // is not copied again. Its row is still updated and its source deleted.
                        moveFileTree(child, true)
                    }
                } finally {
                    movedDirs.remove(existingFile.path)
                }
            } else {
                showToast(R.string.duplicate_name)
            }
        }
    }

    suspend fun moveFile(item: FileTable, existingFile: File, trash: Boolean): Boolean {
        // If the parent folder is being moved, the destination is the name joined to the parent's
        // new path. Otherwise rootDir is stripped from the path and trashDir is prepended; for
        // example, rootDir "/r" and "/r/a/b.pdf" give trashDir + "/a/b.pdf".
        var destFile = movedDirs[existingFile.parent]?.let { File(it, existingFile.name) }
            ?: File(FileStorage.trashDir + existingFile.path.removePrefix(FileStorage.rootDir))
        // Missing parent folders are created before the copy.
        if (destFile.parentFile == null || !destFile.parentFile.exists()) {
            destFile.parentFile?.mkdirs()
        }
        if (!trash) {
            // FileNameUtils picks a unique name so an existing trash entry is not overwritten. If
            // the returned file still exists, the move is refused with false.
            destFile = if (item.isFolder) {
                FileNameUtils.uniqueDir(destFile.path)
            } else {
                FileNameUtils.uniqueFile(destFile.parentFile!!.path, existingFile.name)
            }
            if (destFile.exists()) return false
            if (!FileStorage.copyWithScope(existingFile, destFile)) return false
        } else {
            // When trash is true, an existing destination is kept and nothing is copied.
            if (!destFile.exists() && !FileStorage.copyWithScope(existingFile, destFile)) return false
        }
        // The row's former path goes into trashPath, and the row takes the destination's name and
        // path.
        item.name = destFile.name
        item.trashPath = item.path
        item.path = destFile.path
        item.isTrash = true
        val movedItems = listOf(item)
        val dao = FileRepository.dao
        dao.database.withTransaction {
            movedItems.forEach { dao.updateFileTable(it) }
        }
        // The source is deleted only after the rows are saved. A failed copy returns false
        // earlier, leaving the source and the row unchanged.
        FileStorage.deleteTree(existingFile)
        return true
    }
}
