/*
 * Runs one of three actions on FileTable records, chosen by actionType. With 1 it re-enqueues the
 * background job of one record, with 0 it asks before deleting one worker record, and any other
 * value asks before putting the selected files back. The retry path maps workerAction.action 0 to
 * 3 onto four WorkManager workers, enqueues unique work named by the record id, then saves a retry
 * bundle. Putting back ends in restoreFileTable, which calls moveFile to copy a file or folder to
 * its trashPath, rewrite the row in Room and delete the source. Folders then recurse into their
 * children in repair mode.
 */
package app.action2

import app.util3.showToast
import android.content.Context
import android.os.Bundle
import androidx.room.withTransaction
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.base2.AppContext
import app.callbacks.DialogConfirmAction
import app.callbacks2.ActionFactory
import app.docs.FileStorage
import app.util.FileNameUtils
import app.activity.ActivityHolder
import app.provider.ProviderFactory
import app.repository.FileRepository
import app.util3.ResourceUtils
import app.util3.saveBundle
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.dialog.TextDialog
import com.ralvalor.pdfeditorandriod.work.CombineWorker
import com.ralvalor.pdfeditorandriod.work.CompressPDFWorker
import com.ralvalor.pdfeditorandriod.work.ConvertToPDFWorker
import com.ralvalor.pdfeditorandriod.work.PDFConvertWorker
import java.io.File

class FileTableAction(code: Int, title: String, val actionType: Int) :
    ActionBase(code, title) {

    /**
     * Only actionType 2 reports false; every other type defers to ActionBase.
     */
    override fun isStandalone(): Boolean {
        return when (actionType) {
            2 -> false
            else -> super.isStandalone()
        }
    }

    override suspend fun execute(
        items: List<FileTable>?,
        view: Context,
        onSuccess: ((Any?) -> Unit)?,
        onFailure: ((Any?) -> Unit)?
    ) {
        when (actionType) {
            1 -> {
                // Retry needs exactly one record; a null, empty or multi-item list does nothing.
                if (!items.isNullOrEmpty() && items.size == 1) {
                    val fileTable = items.first()
                    fileTable.workerAction?.let {
                        // Only a record whose workerAction state is -1 is re-enqueued; any other
                        // state, or a null workerAction, leaves it alone.
                        if (it.state == -1) {
                            val item = items.first()
                            // Action codes 0 to 3 each pick a worker; any other code enqueues
                            // nothing and, below, saves no bundle.
                            when (item.workerAction?.action) {
                                0 -> {
                                    // Each worker receives only the record id, under
                                    // "fileTableId".
                                    val data =
                                        Data.Builder().put("fileTableId", item.id).build()
                                    // Combining sets no network constraint, only that storage must
                                    // not be low.
                                    val workRequest =
                                        OneTimeWorkRequest.Builder(CombineWorker::class.java)
                                            .setConstraints(
                                                Constraints.Builder()
                                                    .setRequiresStorageNotLow(true).build()

                                            ).setInputData(data).build()

                                    // Unique work named by the record id with REPLACE cancels any
                                    // pending or running job under that name before the new one
                                    // starts, so a record never has two such jobs.
                                    WorkManager.getInstance(AppContext.get())
                                        .enqueueUniqueWork(
                                            item.id.toString(),
                                            ExistingWorkPolicy.REPLACE,
                                            workRequest
                                        )
                                }

                                1 -> {
                                    val data =
                                        Data.Builder().put("fileTableId", item.id).build()
                                    // Compression always waits for a connected network, on top of
                                    // the storage constraint.
                                    val workRequest =
                                        OneTimeWorkRequest.Builder(CompressPDFWorker::class.java)
                                            .setConstraints(
                                                Constraints.Builder()
                                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                                    .setRequiresStorageNotLow(true).build()
                                            ).setInputData(data).build()
                                    WorkManager.getInstance(AppContext.get())
                                        .enqueueUniqueWork(
                                            item.id.toString(),
                                            ExistingWorkPolicy.REPLACE,
                                            workRequest
                                        )
                                }

                                2 -> {
                                    val data =
                                        Data.Builder()
                                            .put("fileTableId", item.id).build()
                                    // Conversion runs without network only when workerAction.type
                                    // is "isImages"; any other type, including null, waits for a
                                    // connection.
                                    val workRequest =
                                        OneTimeWorkRequest.Builder(ConvertToPDFWorker::class.java)
                                            .setConstraints(
                                                Constraints.Builder()
                                                    .setRequiredNetworkType((if (item.workerAction?.type == "isImages") NetworkType.NOT_REQUIRED else NetworkType.CONNECTED))
                                                    .setRequiresStorageNotLow(true).build()
                                            ).setInputData(data).build()
                                    WorkManager.getInstance(AppContext.get())
                                        .enqueueUniqueWork(
                                            item.id.toString(),
                                            ExistingWorkPolicy.REPLACE,
                                            workRequest
                                        )
                                }

                                3 -> {
                                    val data =
                                        Data.Builder()
                                            .put("fileTableId", item.id).build()

                                    // pdf2jpeg and pdf2png run without network; every other type,
                                    // including null, needs a connected network.
                                    val isDownload =
                                        (item.workerAction?.type == "pdf2jpeg" ||
                                                item.workerAction?.type == "pdf2png")
                                    val workRequest =
                                        OneTimeWorkRequest.Builder(PDFConvertWorker::class.java)
                                            .setConstraints(
                                                Constraints.Builder()
                                                    .setRequiredNetworkType((if (isDownload) NetworkType.NOT_REQUIRED else NetworkType.CONNECTED))
                                                    .setRequiresStorageNotLow(true).build()
                                            ).setInputData(data).build()
                                    WorkManager.getInstance(AppContext.get())
                                        .enqueueUniqueWork(
                                            item.id.toString(),
                                            ExistingWorkPolicy.REPLACE,
                                            workRequest
                                        )
                                }
                            }
                            // The retry bundle is saved after enqueueing and inside runCatching,
                            // so a failure here is swallowed and the job already queued stays
                            // queued.
                            runCatching {
                                when (item.workerAction?.action) {
                                    0 -> saveBundle("combine_pdfRetry", null)
                                    1 -> saveBundle("compress_pdfRetry", null)
                                    // Convert and PDF-convert retries carry the workerAction type
                                    // under "type"; with a null type the bundle is null, as it
                                    // always is for combine and compress.
                                    2 -> saveBundle("convert_to_pdfRetry", 
                                        item.workerAction?.type?.let {
                                            Bundle().apply {
                                                putString(
                                                    "type",
                                                    it
                                                )
                                            }
                                        })

                                    3 -> saveBundle("pdf_convertRetry", 
                                        item.workerAction?.type?.let {
                                            Bundle().apply {
                                                putString(
                                                    "type",
                                                    it
                                                )
                                            }
                                        })
                                }
                            }
                        }
                    }
                }
            }

            0 -> {
                // Deletion also needs exactly one record, and that record must have a
                // workerAction.
                if (!items.isNullOrEmpty() && items.size == 1) {
                    items.first().workerAction?.let {
                        // State 4 shows no dialog; every other state asks before anything happens.
                        if (it.state != 4) {
                            val dialog = TextDialog()
                            dialog.setTexts(
                                ResourceUtils.getString(R.string.delete_file),
                                ResourceUtils.getString(R.string.worker_action_delete),
                                ResourceUtils.getString(R.string.delete_ok),
                                ResourceUtils.getString(R.string.delete_cancel)
                            )
                            // The confirm handler gets the first record itself, so nothing is
                            // acted on here until the dialog is confirmed.
                            dialog.onConfirm = ActionFactory(16, items.first())
                            dialog.onCancel = ProviderFactory(8)
                            dialog.show(ActivityHolder.currentActivity()!!.supportFragmentManager, "deleteWorkerAction")
                        }
                    }
                }
            }

            else -> {
                // Any non-empty list qualifies here, unlike the single-item branches; the message
                // switches between singular and plural text by list size.
                if (items?.isNotEmpty() == true && ActivityHolder.currentActivity() != null) {
                    val dialog = TextDialog()
                    dialog.setTexts(
                        ResourceUtils.getString(R.string.put_back),
                        ResourceUtils.getString(if (items.size == 1) R.string.trash_restore_file_content else R.string.trash_restore_files_content),
                        ResourceUtils.getString(R.string.delete_ok),
                        ResourceUtils.getString(R.string.delete_cancel)
                    )
                    // The confirm handler receives the whole list, this action, code 2 and
                    // onFailure; no cancel handler is set.
                    dialog.onConfirm = DialogConfirmAction(items, this, 2, onFailure)
                    dialog.onCancel = null

                    dialog.show(ActivityHolder.currentActivity()!!.supportFragmentManager, "putBackDialog")
                }
            }
        }
    }

    /**
     * Copies source to the record's trashPath and, once the copy succeeds, rewrites the record and
     * deletes source; it returns true on success and also when trashPath is null, in which case
     * nothing is done.
     */
    suspend fun moveFile(
        it: FileTable,
        source: File,
        repair: Boolean
    ): Boolean {
        if (it.trashPath == null) return true
        var destination = File(it.trashPath!!)
        // Parent folders are created first so both branches below can copy into them.
        if (destination.parentFile == null || destination.parentFile?.exists() == false)
            destination.parentFile?.mkdirs()
        // Repair mode keeps the exact trashPath, copying only when nothing is there yet and
        // treating an existing target as already restored.
        val b: Boolean = if (!repair) {
            // Outside repair mode, FileNameUtils picks a free target: folders by trashPath itself,
            // files by source's name inside trashPath's parent directory.
            destination = when (it.isFolder) {
                true -> FileNameUtils.uniqueDir(destination.path)
                else -> FileNameUtils.uniqueFile(destination.parentFile!!.path, source.name)
            }
            // If the picked target still exists, the method gives up before copying, leaving both
            // the source and the record untouched.
            if (destination.exists()) {
                return false
            }
            FileStorage.copyWithScope(source, destination)
        } else if (!destination.exists()) {
            FileStorage.copyWithScope(source, destination)
        } else true

        // The record is rewritten only after a successful copy, and the source is deleted only
        // after the database update, so a failed copy leaves both the file and its row as they
        // were.
        if (b) {
            // Outside repair mode, name and path take the target FileNameUtils picked, not
            // necessarily trashPath's own name.
            it.name = destination.name
            it.path = destination.path
            it.trashPath = null
            it.isTrash = false
            val list = listOf(it)
            val fileDao = FileRepository.dao
            // The single-item update runs inside a Room transaction.
            fileDao.db.withTransaction {
                list.forEach { fileDao.updateFileTable(it) }
            }
            FileStorage.deleteTree(source)
            return true
        }

        return false
    }

    suspend fun restoreFileTable(
        item: FileTable,
        repair: Boolean
    ) {
        // A record without a path is skipped silently, with no toast.
        if (item.path.isNullOrEmpty())
            return
        val file = File(item.path!!)
        // A missing source file stops the restore only outside repair mode.
        if (!file.exists() && !repair)
            return
        if (!item.isFolder) {
            // On false, R.string.duplicate_name is shown as a toast, whether the cause was a clash or a
            // failed copy.
            if (!moveFile(item, file, repair)) {
                showToast(R.string.duplicate_name)
            }
        } else {
            // trashPath is read before moveFile because moveFile sets it to null on success.
            val folderTrashPath = item.trashPath
            if (moveFile(item, file, repair)) {
                for (child in FileRepository.getChildren(item.id)) {
                    // Children follow the folder to the path it was actually restored to.
                    if (folderTrashPath != null)
                        // item.path now holds the folder's restored location; e.g. if the folder
                        // was restored to D, a child whose trashPath ends in x.pdf gets D/x.pdf.
                        // Children are re-pointed only when the folder had a trashPath.
                        child.trashPath?.let { child.trashPath = File(item.path!!, File(it).name).path }
                    // Children always recurse with repair set, so a missing child source does not
                    // stop them and an existing target counts as done; each failing child shows
                    // its own toast.
                    restoreFileTable(child, true)
                }
            } else showToast(R.string.duplicate_name)
        }
    }
}
