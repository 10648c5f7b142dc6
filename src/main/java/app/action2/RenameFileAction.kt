/*
 * Renames one file or folder through a text dialog and keeps the rows under a renamed folder
 * pointing at the new location. execute suspends until the dialog returns input, keeps the old
 * extension and calls renameFile. renameOnDisk renames the entry and updates its row, and
 * renameChildren then re-points each descendant's path. Results are reported by toast, with
 * REFRESH_ALL posted on success and UNSELECT_MODEL posted once a non-empty name has been handled.
 */
package app.action2

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import app.util3.showToast
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.dialog.EditTextDialog
import app.activity.ActivityHolder
import app.event2.MessageEvent
import app.repository.FileRepository
import app.util3.LogUtils
import app.util3.ResourceUtils
import app.util3.saveBundle
import app.callbacks.SaveCopyNameFilter
import java.io.File

class RenameFileAction(
    val fileTable: FileTable?
) : ActionBase(
    R.drawable.ic_rename,
    ResourceUtils.getString(R.string.rename)
) {
    // Characters not allowed in a file name
    val invalidNameChars = Regex("[/\\\\:\uff1a*?\uff1f\"\u2018'<>|]+")

    // Characters outside the Basic Multilingual Plane
    val supplementaryChars = Regex("[^\u0000-\uffff]")

    /**
     * A null fileTable or an empty path makes the action unavailable.
     */
    override fun isAvailable(): Boolean {
        return !fileTable?.path.isNullOrEmpty()
    }

    /**
     * Returning false keeps rename out of MoreAction's lists for multi-file selections.
     */
    override fun isStandalone(): Boolean {
        return false
    }


    override suspend fun execute(
        selectedFiles: List<FileTable>?,
        context: Context,
        onDismiss: ((Any?) -> Unit)?,
        onFinish: ((Any?) -> Unit)?
    ) {
        // rename chỉ hỗ trợ 1 file
        if (selectedFiles.isNullOrEmpty() || selectedFiles.size > 1) return
        // Without a current activity, no dialog is shown and no callback runs.
        val activity = ActivityHolder.currentActivity() ?: return
        val file = selectedFiles[0]
        val rawName = file.name
        var baseName = rawName
        var extension: String? = null

        // The name is split at the last dot, so "report.v2.pdf" shows "report.v2" and keeps
        // ".pdf". A name like ".nomedia" gives an empty base and the whole name as the extension.
        if (rawName?.contains(".") == true) {
            val dotIndex = rawName.lastIndexOf(".")
            baseName = rawName.substring(0, dotIndex)
            extension = file.name?.substring(dotIndex)
        }

        val dialog = EditTextDialog().apply {
            setup(
                title = ResourceUtils.getString(R.string.rename),
                text = baseName,
                inputFilters = arrayOf<InputFilter>(SaveCopyNameFilter(2, this@RenameFileAction)),
                inputType = InputType.TYPE_CLASS_TEXT,
                maxLines = 6
            )
            show(activity.supportFragmentManager, "rename")
        }

        // Any exception from awaitInput ends execute without callbacks or events.
        val newNameRaw = runCatching { dialog.awaitInput() }.getOrElse { return }
        // runCatching catches failures from the rename so they do not leave execute. It is inline,
        // so the return on empty input exits execute itself.
        runCatching {
            val newBaseName = newNameRaw.trim()
            if (newBaseName.isEmpty()) return

            // For example, input " draft " with ".pdf" becomes "draft.pdf", while a name without a
            // dot gets only the trimmed text.
            val finalName = if (!extension.isNullOrEmpty()) {
                newBaseName + extension
            } else {
                newBaseName
            }
            renameFile(file, finalName)

            // renameFile reports failure only by toast, so onFinish gets the item even when the
            // rename did not happen.
            onFinish?.invoke(file)
            saveBundle("tool_rename", null)
            EventBus.getDefault().post(MessageEvent(type = "UNSELECT_MODEL"))
        }

    }

    suspend fun renameFile(item: FileTable, newName: String) {
        val path = item.path
        if (path.isNullOrEmpty()) return

        val file = File(path)
        if (!file.exists()) return

        // Trường hợp 1: không phải folder
        if (!item.isFolder) {
            val renamed = renameOnDisk(item, newName)
            if (renamed == null) {
                showToast(R.string.rename_failed)
            } else {
                EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
                showToast(R.string.rename_success)
            }
            return
        }

        // Trường hợp 2: là folder
        val listItem = item.id.let { id ->
            FileRepository.getChildren(parent = id)
        }

        // Children are read by the folder's id before the rename, so the list does not depend on
        // the path that is about to change.
        val newFolder = renameOnDisk(item, newName)
        if (newFolder == null) {
            showToast(R.string.rename_failed)
            return
        }

        // Each direct child is re-pointed against the renamed folder's row, which now holds the
        // new path.
        for (child in listItem) {
            renameChildren(child, newFolder)
        }

        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
        showToast(R.string.rename_success)
    }

    suspend fun renameOnDisk(
        item: FileTable,
        newName: String
    ): FileTable? {
        val path = item.path
        if (path.isNullOrEmpty()) return null

        val currentFile = File(path)
        if (!currentFile.exists()) {
            LogUtils.debug(currentFile.path, null)
            return null
        }

        // The new name stays in the same parent folder. An existing entry with that name stops the
        // rename, and the method returns null.
        val parent =currentFile.parentFile
        val newFile = File(parent, newName)
        if (newFile.exists()) {
            LogUtils.debug(newFile.path, null)
            return null
        }

        // Rename vật lý
        if (!currentFile.renameTo(newFile)) return null

        // Cập nhật DB
        item.name = newName
        // The row changes only after renameTo succeeds, so a failed rename leaves both disk and
        // database as they were.
        item.path = newFile.path
        item.watchAnimation = true
        FileRepository.update(item)
        return item
    }

    suspend fun renameChildren(
        child: FileTable,
        newParent: FileTable
    ) {
        // Nếu child là folder thì đệ quy
        if (child.isFolder) {
            val children = child.id.let { id ->
                FileRepository.getChildren(parent = id)
            }
            for (c in children) {
                renameChildren(c, child)
            }
        }

        // File vật lý của child nằm trong folder mới
        val newPhysicalFile = File(newParent.path, child.name!!)
        // A row is updated only if a file exists at the joined path; for example, parent "/r/New"
        // and "a.pdf" give "/r/New/a.pdf".
        if (newPhysicalFile.exists()) {
            child.path = newPhysicalFile.path
            // This sets the flag to true for folders and to false for files.
            child.watchAnimation = child.isFolder
            LogUtils.debug("item  $child", null)
            FileRepository.update(child)
        }
    }

}
