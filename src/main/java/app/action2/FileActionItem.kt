/*
 * Moves selected file records into a chosen folder, or starts a scan, depending on which
 * constructor built the item. The fields callback, launcher and state change meaning by mode. In
 * move mode, launcher is the folder-picker launcher, and execute stores the caller's onComplete
 * and the selection so that moveFiles can later move each file, call back with the folder and post
 * REFRESH_ALL. In scan mode they hold the activity, the fragment and a CoroutineAction, whose
 * binder receives an ActionCallback when execute runs. moveFile and copyFileInto copy on disk,
 * relink the FileTable record, then delete the source.
 */
package app.action2

import app.event2.MessageEvent
import android.content.Context
import android.content.Intent
import app.activity.ActivityHolder
import app.base2.AppContext
import app.callbacks2.TrashClickListener
import com.ralvalor.pdfeditorandriod.activity.TrashActivity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.greenrobot.eventbus.EventBus
import app.docs.FileStorage
import app.pdfpicker.PdfPickContract
import app.provider.ProviderFactory
import app.util3.LocaleUtils
import app.util3.LogUtils
import app.util3.ResourceUtils
import app.util3.launchActivityForResult
import app.util3.saveBundle
import app.util3.showToast
import activity.ComponentBinder
import scanner.CoroutineAction
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.SelectFolderActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.launch
import app.repository.FileRepository
import java.io.File
import java.text.DateFormat
import java.util.Date

class FileActionItem : ActionBase {

    // 0: move files into a folder, 1: scan
    private val mode: Int

    /**
     * Move mode. registerForActivityResult must run before the activity reaches STARTED, so this
     * item has to be built during the activity's setup.
     */
    constructor(activity: ComponentActivity) : super(
        R.drawable.ic_move_file,
        ResourceUtils.getString(R.string.move)
    ) {
        mode = 0
        launcher = activity.registerForActivityResult(
            PdfPickContract(3),
            ViewEventHandler(0, this)
        )
    }


    /**
     * Scan mode. Either host may be null, and a plugin loader is launched in the lifecycle scope
     * of each host given, so it is cancelled along with that host.
     */
    constructor(
        activity: ComponentActivity? = null,
        fragment: Fragment? = null
    ) : super(
        R.drawable.ic_scan,
        ResourceUtils.getString(R.string.scan)
    ) {
        mode = 1
        callback = activity
        launcher = fragment
        state = CoroutineAction(1)
        if (activity != null) {
            val scopea = activity.lifecycleScope
            if (scopea != null) {
                scopea.launch { ActivityPluginLoader(this@FileActionItem).load() }
            }
        }
        if (fragment != null) {
            val scope = fragment.lifecycleScope
            if (scope != null) {
                scope.launch { FragmentPluginLoader(this@FileActionItem).load() }
            }
        }
    }

    /**
     * Holds the host activity in scan mode and the caller's onComplete in move mode. moveFiles
     * casts it to a function, so it must hold one or null when that runs.
     */
    var callback: Any? = null
    /**
     * Set only by the constructors: a result launcher in move mode, and the fragment or null in
     * scan mode.
     */
    val launcher: Any?
    var state: Any? = null

    companion object {
        fun defaultFolderName(): String {
            val formatter = DateFormat.getDateInstance(
                DateFormat.SHORT,
                LocaleUtils.getCurrentLocale()
            )
            // Uses the short date of the current locale with '/' and '.' turned into '-', since
            // '/' would otherwise split the name into path segments.
            val d = formatter.format(Date()).replace("/", "-").replace(".", "-")
            return d
        }

        /**
         * Expects state to hold the List<FileTable> stored by execute's move branch. A null or
         * empty folder path, or an empty selection, returns before anything is moved, refreshed or
         * called back.
         */
        suspend fun moveFiles(fileActionItem: FileActionItem, folder: FileTable?) {
            LogUtils.log(folder, null)
            if (folder?.path.isNullOrEmpty()) {
                return
            }
            val selfiles = fileActionItem.state as List<FileTable>?
            if (selfiles.isNullOrEmpty()) {
                return
            }
            val files = fileActionItem.state as List<FileTable>
            var flag = false
            val newFolder = folder!!
            for (file in files) {
                flag = fileActionItem.moveFile(file, newFolder, false)
            }
            if (flag) {
                showToast(ResourceUtils.getString(R.string.move_success))
            }
            // The callback gets the target folder. The REFRESH_ALL event and the tool_move bundle
            // follow on every run that passes the early returns.
            val callback = fileActionItem.callback as ((Any?) -> Unit)?
            callback?.invoke(newFolder)
            EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
            saveBundle("tool_move", null)
        }

    }

    override suspend fun execute(
        list: List<FileTable>?,
        context: Context,
        listener: ((Any?) -> Unit)?,
        onComplete: ((Any?) -> Unit)?
    ) {
        when (mode) {
            0 -> {
                // moveFiles reads callback and state later, so both are set before the folder
                // picker opens. An empty selection opens nothing.
                if (list.isNullOrEmpty()) {
                    return
                }
                callback = onComplete
                state = list
                launchActivityForResult(launcher as ActivityResultLauncher<Intent>,
                    SelectFolderActivity::class.java,
                    null
                )
            }

            1 -> {
                // This cast sits outside runCatching, so an item built in move mode throws here.
                // Failures inside the blocks below are swallowed, and a null binder registers
                // nothing.
                val action = state as CoroutineAction
                runCatching {
                    if (action.isGoogle) {
                        saveBundle("scanner_google", null)
                    } else {
                        saveBundle("scanner_gear", null)
                    }
                    val handler = ActionCallback(onComplete, list, this@FileActionItem, context)
                    val factory = ProviderFactory(27)
                    runCatching {
                        val binder = action.binder as ComponentBinder?
                        binder?.register(handler, factory)
                    }
                }
            }
        }
    }

    /** TrashActivity's delete forever: TrashClickListener's confirm dialog over the selection. */
    fun deleteFiles(files: MutableList<FileTable>, onResult: (Any?) -> Unit) =
        (ActivityHolder.currentActivity() as TrashActivity).let { TrashClickListener(it, 1).onClick(it.window.decorView) }

    /** TrashActivity's put back: the action's confirm dialog, then the restore with onResult. */
    fun onDynamicItemSelected(action: ActionBase, files: MutableList<FileTable>, onResult: (Any?) -> Unit) =
        ActivityHolder.currentScope()?.launch { action.execute(files, AppContext.get(), null, onResult) }

    suspend fun moveFile(file: FileTable, newFolder: FileTable, flag: Boolean): Boolean {
        // Trashed items are read from trashPath, so a file can be moved straight out of the trash
        // into a folder.
        val path = if (file.isTrash) file.trashPath else file.path

        if (path.isNullOrEmpty()) {
            LogUtils.log(path, null)
            return false
        }
        val sourceFile = File(path!!)
        if (!sourceFile.exists() && !flag) {
            LogUtils.log(path, null)
            return false
        }

        var boolean = true
        // For a plain file the copy result is the answer. copyFileInto also returns false for an
        // empty target path or a failed copy, and every false here shows the duplicate-name toast.
        if (!file.isFolder) {
            val copyFile = copyFileInto(file, newFolder, sourceFile, flag)
            if (copyFile) {
                return true
            }
            showToast(R.string.duplicate_name)
            return false
        } else {
            val copyFile = copyFileInto(file, newFolder, sourceFile, flag)
            if (!copyFile) {
                showToast(R.string.duplicate_name)
                return false
            }
        }

        // By now copyFileInto has pointed the folder record at its new path and deleted the old
        // tree, so each child is moved into that record with flag true. The missing source is
        // allowed, and an existing destination counts as copied, which leaves only the record
        // update. Clearing isTrash makes the child use path, not trashPath. The result is true
        // only if every child succeeds, yet a failure does not stop the loop.
        val list = FileRepository.getChildren(file.id)
        for (item in list) {
            item.isTrash = false
            val isMoved = moveFile(item, file, true)
            boolean = boolean && isMoved
        }
        return boolean
    }

    suspend fun copyFileInto(
        file: FileTable,
        extra: FileTable,
        sourceFile: File,
        flag4: Boolean
    ): Boolean {
        val path = extra.path

        if (path.isNullOrEmpty()) {
            return false
        }
        var flag = true
        // Example: extra.path /a/docs and a source named x.pdf give /a/docs/x.pdf. Without flag4
        // an existing destination is refused; with flag4 it is kept and only the record changes.
        val destFile = File(path, sourceFile.name)
        if (!flag4) {
            if (destFile.exists()) {
                return false
            }
            flag = FileStorage.copyWithScope(sourceFile, destFile)
        } else if (!destFile.exists()) {
            // when moving folder contents an existing destination counts as already copied
            flag = FileStorage.copyWithScope(sourceFile, destFile)
        }
        if (!flag) {
            return false
        }
        val folderId = extra.id
        // A folder id of 0 is stored as no parent: id 0 gives parentId null, and id 5 gives 5.
        file.parentId = if (folderId != 0L) folderId else null
        file.name = destFile.name
        file.path = destFile.path
        file.trashPath = null
        file.isTrash = false
        FileRepository.update(file)
        // The source is deleted only after the record update, so a failed copy returns earlier and
        // leaves both the file and its record untouched.
        FileStorage.deleteTree(sourceFile)
        return true
    }
}
