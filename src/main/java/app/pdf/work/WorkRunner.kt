package app.pdf.work

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.base2.AppContext
import app.docs.FileStorage
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.bean.PdfPath
import com.ralvalor.pdfeditorandriod.bean.WorkerBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts [worker] (action 0 combine, 1 compress, 2 convert to PDF, 3 convert a PDF) over a
 * WorkerBean: a new library row, beside the first source, whose file the worker fills; its
 * WorkerAction lists the sources and the bean's type; the work is unique under the row's id.
 */
class WorkRunner(private val action: Int, private val worker: Class<out ListenableWorker>) {

    /** Answers the new row's id, the unique work name the file lists watch. */
    suspend fun execute(bean: WorkerBean, extension: String = "pdf"): Long = withContext(Dispatchers.IO) {
        // the combine, compress and convert-to-PDF workers delete their sources once done: they get copies, never the library's files
        val sources = bean.fileTables.map { PdfPath(if (action != 3 || it.path == null) copyToCache(it) else it.path!!, it.password) }
        val first = bean.fileTables.first()
        val base = (first.name ?: File(sources.first().filePath).name).substringBeforeLast('.')
        val out = File(FileStorage.rootDir, "${base}_${System.currentTimeMillis()}.$extension")
        out.parentFile?.mkdirs()
        out.createNewFile()
        val row = FileTable(path = out.path, name = out.name, parentId = first.parentId,
            workerAction = WorkerAction(bean.type, sources.toMutableList(), action, 0, 0, null, 0))
        row.id = FileRepository.insert(row)
        // combining, images to PDF and PDF to images need no network; the services do
        val offline = action == 0 || bean.type == "isImages" || bean.type == "pdf2jpeg" || bean.type == "pdf2png"
        val request = OneTimeWorkRequest.Builder(worker)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(if (offline) NetworkType.NOT_REQUIRED else NetworkType.CONNECTED)
                .setRequiresStorageNotLow(true).build())
            .setInputData(Data.Builder().putLong("fileTableId", row.id).build()).build()
        WorkManager.getInstance(AppContext.get()).enqueueUniqueWork(row.id.toString(), ExistingWorkPolicy.REPLACE, request)
        row.id
    }

    /** Copies a source (its path, else its content uri) into the action cache, where the workers read plain paths. */
    private fun copyToCache(table: FileTable): String {
        val file = File(FileStorage.actionCacheDir, "${System.nanoTime()}_${table.name ?: "file"}")
        file.parentFile?.mkdirs()
        (table.path?.let { File(it).inputStream() } ?: AppContext.get().contentResolver.openInputStream(table.uri!!)!!).use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }
}
