/*
 * Asks the user for a new folder name in a text dialog prefilled with an unused default name, then
 * creates that folder inside the first given item's path or the storage root. It records the
 * folder in the file repository and posts refresh and unselect events. The action suspends until
 * the dialog returns input, and a cancelled dialog ends it with no further effect. Any failure
 * after input is caught and recorded as a create-folder failure bundle.
 */
package app.action2

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.EditorInfo
import app.callbacks.SaveCopyNameFilter
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.dialog.EditTextDialog
import app.docs.FileStorage
import app.event2.MessageEvent
import app.activity.ActivityHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.repository.FileRepository
import app.storage.DirUtils
import app.util3.ResourceUtils
import app.util3.saveBundle
import app.util3.showToast

class CreateFolderAction(val multiSelect: Boolean)
    : ActionBase(R.drawable.ic_add_folder, ResourceUtils.getString(R.string.create_new_folder)) {

    /**
     * Matches one or more slashes, backslashes, ASCII or full-width colons and question marks,
     * asterisks, quotes, angle brackets or pipes.
     */
    val illegalNamePattern = Regex("""[/\\:：*?？"‘'<>|]+""")
    /**
     * Java regex works on code points, so this matches any character beyond the Basic Multilingual
     * Plane.
     */
    val unsupportedCharPattern = Regex("""[^\u0000-\uFFFF]""")

    override fun isStandalone(): Boolean = false

    override suspend fun execute(values: List<FileTable>?, context: Context, onStart: ((Any?) -> Unit)?, onDone: ((Any?) -> Unit)?) {
        ActivityHolder.currentActivity()?.supportFragmentManager ?: return
        saveBundle("addView_createFolder", null)

        val defName = ResourceUtils.getString(R.string.untitled_folder)
        var newFolderName = defName
        // Only the first item is used, and its path serves as the parent directory for the new
        // folder.
        val sourceFile = if (values.isNullOrEmpty()) null else values[0]

        // A null or empty path falls back to the storage root.
        var parentPath = if (sourceFile?.path.isNullOrEmpty()) FileStorage.rootDir else sourceFile?.path ?: ""
        DirUtils.ensureDir(parentPath)

        // The default name gets a numeric suffix until it is free. If the plain name and "(1)"
        // exist, the loop tries "(1)", then "(2)", and stops there with the counter at 3.
        var newFile = File(parentPath, newFolderName)
        var progrressivePostfix = 1
        while (newFile.exists()) {
            newFile = File(parentPath, "${defName}(${progrressivePostfix})")
            // Caps probing at 999 suffixes, so the prefilled name may still exist; the duplicate
            // check below rejects it then.
            if (++progrressivePostfix >= 1000) {
                break
            }
        }

        val dialog = EditTextDialog().apply {
            val hint = ResourceUtils.getString(R.string.create_new_folder)
            val value = newFile.name
            val inputHints = null
            val checker = null
            val inputFilters = arrayOf<InputFilter>(SaveCopyNameFilter(1, this@CreateFolderAction))
            val inputType = InputType.TYPE_CLASS_TEXT
            val imeOptions = EditorInfo.IME_ACTION_DONE
            setup(hint, value, inputHints, checker, inputFilters, inputType, imeOptions)
        }
        dialog.show(ActivityHolder.currentActivity()!!.supportFragmentManager, "rename")

        // a cancelled or failed dialog ends the action silently
        val value = runCatching { dialog.awaitInput() }.getOrElse { return }

        // Exceptions inside this block skip the unselect event and record a failure instead.
        runCatching {
            newFolderName = value.trim()
            // A blank name after trimming creates nothing, but selection is still cleared.
            if (newFolderName.isNotEmpty()) {
                if (parentPath.isEmpty()) {
                    parentPath = FileStorage.rootDir
                }
                withContext(Dispatchers.IO) {
                    val parentFile = File(parentPath, newFolderName)
                    // An existing file or folder with that name is reported by toast, and onDone
                    // is not called.
                    if (parentFile.exists()) {
                        showToast(ResourceUtils.getString(R.string.duplicate_names))
                        saveBundle("addView_createFolderFail", null)
                    }
                    else {
                        parentFile.mkdir()
                        // The row is inserted, then read back by its id, with the selected item's
                        // id as its parent.
                        val table = FileTable(path = parentFile.absolutePath, isFolder = true, parentId = sourceFile?.id).let {
                            val id = FileRepository.insert(it)
                            return@let FileRepository.getById(id)
                        }
                        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
                        // onDone(true) runs on the main thread only when the read-back row exists.
                        withContext(Dispatchers.Main) {
                            if (table != null) {
                                onDone?.invoke(true)
                            }
                        }
                    }
                }
            }
            EventBus.getDefault().post(MessageEvent(type = "UNSELECT_MODEL"))
        }.onFailure {
            saveBundle("addView_createFolderFail", null)
        }
    }
}
