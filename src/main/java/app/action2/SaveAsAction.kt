/*
 * Copies stored files out to a location the user picks through the Storage Access Framework.
 * execute records onDone and the selection, then starts one of two launchers that init registers.
 * A single plain file goes to a create-document picker, and its result is copied by copyFileTo.
 * Folders and multi-file selections go to a tree picker, whose result is walked by refreshSaveAs
 * and saveTableTo. Both result handlers report onDone(true) as soon as the copy coroutines are
 * launched, not when they finish, and onDone(false) when the picker is cancelled.
 */
package app.action2

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toFile
import app.base2.AppContext
import app.docs.MimeCreateDocumentContract
import app.repository.FileRepository
import app.util3.LogUtils
import app.util3.ResourceUtils
import app.util3.saveBundle
import app.util3.showToast
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * 另存为操作。单个文件通过 MimeCreateDocumentContract 选择保存位置，
 * 文件夹或多个文件通过 OpenDocumentTree 选择目标目录。
 */
class SaveAsAction(val activity: AppCompatActivity) : ActionBase(
    R.drawable.ic_save_as,
    ResourceUtils.getString(R.string.action_save_as),
) {
    /**
     * Stays null if registration in init failed, and then launch calls on it do nothing.
     */
    var createDocumentLauncher: ActivityResultLauncher<String>? = null

    var openTreeLauncher: ActivityResultLauncher<Uri?>? = null

    /**
     * Shared between execute and the result callbacks. It must be set before a launcher starts,
     * because both callbacks read it with !! or through refreshSaveAs.
     */
    var selectedFiles: List<FileTable>? = null
    var onDone: ((Any?) -> Unit)? = null

    /**
     * mimeType is overwritten before each single-file launch, so the create-document picker is
     * offered the file's own type.
     */
    val mimeContract = MimeCreateDocumentContract().apply {
        mimeType = "*/*"
    }

    /**
     * Registration runs at construction because AndroidX only accepts registerForActivityResult
     * before the activity is STARTED. A late registration throws, which is logged here and leaves
     * that launcher null.
     */
    init {
        try {
            createDocumentLauncher = activity.registerForActivityResult(mimeContract) { uri ->
                if (uri == null) {
                    onDone?.invoke(false)
                    return@registerForActivityResult
                }
                // Each selected file gets its own IO coroutine writing to the same returned URI.
                // This path is only launched for a single-file selection, so there is one copy.
                selectedFiles!!.forEach {
                    CoroutineScope(Dispatchers.IO).launch {
                        copyFileTo(uri, it)
                    }
                }
                onDone?.invoke(true)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtils.log(e, null)
        }

        try {
            openTreeLauncher =
                activity.registerForActivityResult(
                    ActivityResultContracts.OpenDocumentTree()
                ) { uri ->
                    if (uri == null) {
                        onDone?.invoke(false)
                        return@registerForActivityResult
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        // Converts the tree URI into the document URI of the tree's root, because
                        // DocumentsContract.createDocument needs a parent document URI.
                        refreshSaveAs(DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)))
                    }
                    onDone?.invoke(true)
                }
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtils.log(e, null)
        }
    }

    override suspend fun execute(
        selectedFiles: List<FileTable>?,
        context: Context,
        onStart: ((Any?) -> Unit)?,
        onDone: ((Any?) -> Unit)?,
    ) {
        this.onDone = onDone
        // A null or empty selection does nothing and never calls onDone.
        if (selectedFiles.isNullOrEmpty()) { }
        else {

            if (selectedFiles.size == 1) {
                saveBundle("save_as", null)
                val fileTable: FileTable = selectedFiles.firstOrNull() ?: return
                if (fileTable.isFolder) {
                    this.selectedFiles = selectedFiles
                    openTreeLauncher?.launch(null)
                } else {
                    // 使用 FileTable.getFileType() 自动获取正确的 MIME 类型
                    val fileMimeType = fileTable.type.getFileType(fileTable) ?: return
                    this.selectedFiles = selectedFiles
                    mimeContract.mimeType = fileMimeType
                    try {
                        var fileName = fileTable.name
                        if (fileName != null) {
                            // The name is cut at the last dot, so "report.v2.pdf" becomes
                            // "report.v2".
                            val pos = fileName.lastIndexOf(".")
                            // A name with no dot, such as "notes", is passed unchanged as the
                            // suggested file name.
                            if (pos != -1) {
                                fileName = fileName.substring(0, pos)
                            }
                        } else {
                            fileName = ResourceUtils.getString(R.string.default_document_name)
                        }
                        createDocumentLauncher?.launch(fileName)
                    } catch (e: Throwable) {
                        LogUtils.log(e, null)
                        onDone?.invoke(false)
                    }
                }
            } else {
                saveBundle("save_as", null)
                this.selectedFiles = selectedFiles
                openTreeLauncher?.launch(null)
            }


        }
    }

    /**
     * Reads the source from fileTable.path when it has no uri, and otherwise through the content
     * resolver. It writes to the target opened in "rw" mode. If the copy fails, a toast is shown
     * and the partly written target is deleted, as a document or as a file URI. If opening either
     * stream fails, the outer catch only logs and toasts, and nothing is deleted.
     */
    suspend fun copyFileTo(uri: Uri, fileTable: FileTable) {
        LogUtils.log(uri.toString(), null)
        try {
            //保存文件
            val from =
                if (fileTable.uri == null) {
                    FileInputStream(fileTable.path)
                } else {
                    FileInputStream(AppContext.get().contentResolver.openFileDescriptor(fileTable.uri!!, "r")!!.fileDescriptor)
                }
            val parcelFileDescriptor = AppContext.get().contentResolver.openFileDescriptor(uri, "rw")!!
            val fileOutputStream = FileOutputStream(parcelFileDescriptor.fileDescriptor)
            val throwable = runCatching {
                withContext(Dispatchers.IO) { CopyFileCoroutine(from, fileOutputStream, uri).copyFile() }
            }.exceptionOrNull()
            // Errors raised while deleting are swallowed, so the failure toast is the only signal.
            if (throwable != null) {
                LogUtils.log(throwable, null)
                showToast(R.string.action_save_as_failed)

                try {
                    //删除
                    if (DocumentsContract.isDocumentUri(AppContext.get(), uri))
                        DocumentsContract.deleteDocument(AppContext.get().contentResolver, uri)
                    else
                        uri.toFile().delete()
                } catch (t: Throwable) {
                }
            }
        } catch (e: Throwable) {
            LogUtils.log(e, null)
            showToast(R.string.action_save_as_failed)
        }
    }

    /**
     * Creates a child named fileTable.name under the uri document. A file then gets its contents
     * copied. A folder is created with the directory MIME type, and its children from
     * FileRepository are recursed depth first. When createDocument returns null, that entry is
     * skipped, including a folder's whole subtree.
     */
    suspend fun saveTableTo(uri: Uri, fileTable: FileTable) {
        if (!fileTable.isFolder) {  // file
            // 使用 FileTable.getFileType() 自动获取正确的 MIME 类型
            val fileMimeType = fileTable.type.getFileType(fileTable) ?: return
            val newUri = DocumentsContract.createDocument(
                AppContext.get().contentResolver,
                uri,
                fileMimeType,
                fileTable.name!!
            ) ?: return

            copyFileTo(newUri, fileTable)
        } else {    // folder
            val newUri = DocumentsContract.createDocument(
                AppContext.get().contentResolver,
                uri,
                "vnd.android.document/directory",
                fileTable.name!!
            ) ?: return

            val children = FileRepository.getChildren(fileTable.id)
            children.forEach {
                saveTableTo(newUri, it)
            }
        }
    }
}
