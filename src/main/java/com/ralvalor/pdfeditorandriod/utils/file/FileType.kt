/*
 * Sealed base for per-type file handling: subclasses supply MIME keys, thumbnails, printing,
 * shortcuts and how to open an item, while the base keeps the shared flow. Opening runs openFile,
 * then checkFileExists, then openFileItem, inside the current activity's scope. A record whose
 * path is gone, or whose path-less uri can no longer be opened for reading, goes through
 * deleteFile instead of being opened. getMoreDialogList builds the action menu as a three-slot
 * array and filters each action through addToList by isAvailable.
 */
package com.ralvalor.pdfeditorandriod.utils.file

import app.action2.AddToFavoritesAction
import app.action2.CombinePdfOrCompressAction
import app.action2.ConvertPdfAction
import app.action2.ConvertToPdfAction
import app.action2.FileTableAction
import app.action2.ToolAction
import app.action2.PrintAction
import app.action2.RemoveFileAction
import app.action2.RenameFileAction
import app.action2.ShareAction
import android.content.Context
import android.content.pm.ShortcutInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.print.PrintDocumentAdapter
import android.webkit.MimeTypeMap
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import app.base2.AppContext
import org.greenrobot.eventbus.EventBus
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.FolderActivity
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.event2.MessageEvent
import app.activity.ActivityHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.FileRepository
import app.docs.FileStorage
import app.util3.LogUtils
import app.util3.ResourceUtils
import app.util3.showToast
import java.io.File
import java.io.IOException

@Keep
sealed class FileType : Parcelable {

    abstract fun typeKeys(): Array<out String>

    @Throws(IOException::class)
    abstract fun loadThumbnail(files: FileTable, width: Int, height: Int): Bitmap?

    abstract fun stopLoadThumbnail(cancel: Boolean = false)

    abstract suspend fun openFileItem(files: FileTable)

    /**
     * 删除不存在文件
     */
    suspend fun deleteFile(files: FileTable) {
        // Removing the file from disk is best effort: the record removal, refresh event and toast
        // below still run if deleteTree throws.
        try {
            files.path?.let {
                FileStorage.deleteTree(File(it))
            }
        } catch (e: Throwable) {
            // 即使删除失败，也要继续
        }
        // The same one-item list is posted with type REFRESH_REMOVE, so listeners can drop exactly
        // the deleted record.
        FileRepository.deleteFiles(listOf(files))
        EventBus.getDefault().post(MessageEvent(obj = listOf(files), type = "REFRESH_REMOVE"))
        showToast(ResourceUtils.getString(R.string.file_not_exist))
    }

    /**
     * 文件是否存在
     */
    suspend fun checkFileExists(files: FileTable): Boolean {
        // The path is checked before the uri, so a missing path drops the record even when a uri
        // is also stored.
        if (!files.path.isNullOrEmpty() && !File(files.path!!).exists()) {
            // 删除不存在的文件记录
            deleteFile(files)
            return false
        }
        // Reaching here means the path exists or is empty, and a record with neither path nor uri
        // counts as present.
        if (files.uri == null) {
            return true
        }
        // Without a path, a uri that can no longer be opened for reading also drops the record.
        if (files.path.isNullOrEmpty() && !checkPermission(files)) {
            deleteFile(files)
            return false
        }
        return true
    }

    /**
     * 获取可执行操作
     */
    open fun getMoreDialogList(
        fromSearch: Boolean,
        files: List<FileTable>
    ): Array<List<ToolAction>?> {
        // 任务失败时只提供重试和删除
        if (files.size == 1 && files.first().workerAction?.state == -1) {
            // Keeps the same three-slot shape as the normal result, with both other groups null.
            return arrayOf(
                listOf(
                    FileTableAction(R.drawable.ic_retry, ResourceUtils.getString(R.string.worker_action_retry), 1),
                    FileTableAction(R.drawable.ic_file_remove, ResourceUtils.getString(R.string.delete), 0),
                ),
                null, null
            )
        }
        // Share and print go into the first slot without the isAvailable filter the other actions
        // pass.
        val buildInOpts = mutableListOf<ToolAction>(
            ShareAction(),
            PrintAction()
        )
        // Insertion order here is menu order, and each add drops actions whose isAvailable is
        // false.
        val opList = mutableListOf<ToolAction>()
        opList.addToList(ConvertToPdfAction(files, null, 2))
        opList.addToList(ConvertPdfAction(files))
        opList.addToList(
            CombinePdfOrCompressAction(
                R.drawable.ic_reduce_pdf,
                ResourceUtils.getString(R.string.compress_pdf),
                1
                )
            .also { it.selectedFiles = files })
        opList.addToList(
            CombinePdfOrCompressAction(
                R.drawable.ic_combine_pdf,
                ResourceUtils.getString(R.string.combine_pdf),
                0
            )
            .also { it.selectedFiles = files })
        // Rename only ever gets the first file, and gets null for an empty list.
        opList.addToList(RenameFileAction(files.firstOrNull()))
        // Only the picker helper of a MainActivity or FolderActivity is added, and a failure while
        // fetching it just leaves it out.
        try {
            when (val act = ActivityHolder.currentActivity()) {
                is MainActivity -> opList.addToList(act.pickerHelper)
                is FolderActivity -> opList.addToList(act.pickerHelper)
            }
        } catch (e: Throwable) {
            // 忽略异常
        }
        opList.addToList(AddToFavoritesAction(files))
        // Two remove actions are offered, one with the remove-from-recent label and one with its
        // default label.
        opList.addToList(RemoveFileAction(fromSearch, ResourceUtils.getString(R.string.remove_from_recent)))
        opList.addToList(RemoveFileAction(fromSearch))
        val singleOpList = opList
        return arrayOf(
            // 内建的操作
            buildInOpts,
            // 其他操作
            singleOpList,
            null
        )
    }

    /**
     * 打印文档的适配器
     * @param context Context
     * @param files FileTable
     * @return PrintDocumentAdapter
     */
    abstract fun printDocumentAdapter(context: Context, files: FileTable): PrintDocumentAdapter?

    fun MutableList<ToolAction>.addToList(item: ToolAction) {
        // This is the one filter every menu entry except share and print passes.
        if (item.isAvailable) {
            add(item)
        }
    }

    /**
     * 获取打开文件的 Uri
     * @return Uri
     */
    fun getOpenUri(fileTable: FileTable): Uri {
        val uri = Uri.Builder().scheme("docapp").authority("open.doc").path("${fileTable.id}").build()
        LogUtils.debug(uri, null)
        return uri
    }

    /**
     * 获取文件的类型
     * @param file FileTable
     * @return String?
     */
    open fun getFileType(file: FileTable): String? {
        // The extension is the text after the last dot, so a name with no dot passes the whole
        // name.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.name?.substringAfterLast("."))
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    abstract suspend fun getShortcutInf(file: FileTable): ShortcutInfo?

    /**
     * 获取文件可以分享的 Uri
     * @param file FileTable
     */
    open fun getShareUri(file: FileTable): Uri? {
        // A path-less record shares its stored uri, which may be null; a record with a path is
        // wrapped by FileProvider under the app's authority.
        if (file.path.isNullOrEmpty()) {
            return file.uri
        }
        return FileProvider.getUriForFile(
            AppContext.get(),
            "com.ralvalor.pdfeditorandriod.fileProvider", File(file.path!!)
        )
    }

    /**
     * 检查 Uri 是否仍可访问
     */
    suspend fun checkPermission(files: FileTable): Boolean {
        // There is no uri to test without one. Otherwise the uri is opened read-only on the IO
        // dispatcher and closed at once by use, and any exception or null descriptor counts as no
        // access.
        var hasPermission = false
        if (files.uri == null) {
            return false
        }
        withContext(Dispatchers.IO) {
            // 在 IO 线程尝试打开 Uri
            hasPermission = runCatching {
                AppContext.get().contentResolver.openFileDescriptor(files.uri!!, "r")?.use { true } ?: false
            }.getOrDefault(false)
        }
        return hasPermission
    }

    /**
     * 打开文件
     * @param files FileTable
     */
    fun openFile(files: FileTable) {
        // Nothing happens when there is no current scope; the existence check and the open both
        // run in it.
        ActivityHolder.currentScope()?.launch {
            // 文件存在时打开
            if (checkFileExists(files)) {
                openFileItem(files)
            }
        }
    }
}
