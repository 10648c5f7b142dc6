package app.docs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.result.ActivityResultLauncher
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.base2.AppContext
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.bean.PdfPath
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction
import com.ralvalor.pdfeditorandriod.utils.file.ImageFile
import com.ralvalor.pdfeditorandriod.work.ConvertToPDFWorker
import com.ralvalor.pdfeditorandriod.work.PDFConvertWorker
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Bitmap decoding and saving, screen-size answers, the photo picker, and the start of the conversion work. */
object BitmapIO {

    /** Large screens (600 dp and up) lay the file grids out in more columns. */
    fun isLargeScreen(): Boolean = AppContext.get().resources.configuration.smallestScreenWidthDp >= 600

    /** One column for every 180 dp of the window's width, at least two. */
    fun getSpanCount(activity: Activity): Int =
        maxOf(2, activity.resources.configuration.screenWidthDp / 180)

    /** Opens the picker for images; the launcher's contract reads the chosen items. */
    fun launchPicker(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true))
    }

    /** Decodes the image behind [fd], sampled down by powers of two to fit [reqWidth] x [reqHeight]. */
    fun decodeSampledBitmap(fd: FileDescriptor, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFileDescriptor(fd, null, options)
        var sample = 1
        while (options.outWidth / (sample * 2) >= reqWidth || options.outHeight / (sample * 2) >= reqHeight) sample *= 2
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        return BitmapFactory.decodeFileDescriptor(fd, null, options)
    }

    /** Writes [bitmap] as PNG to [path]; false when it could not be written. */
    fun saveBitmap(path: String, bitmap: Bitmap): Boolean = runCatching {
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.getOrDefault(false)

    /** The file's running or waiting work: [onDone] gets its row id (the unique work name), or null when it has none. */
    suspend fun loadFiles(files: List<FileTable>, onStart: ((Any?) -> Any?)?, onDone: ((Any?) -> Any?)?) {
        onStart?.invoke(true)
        onDone?.invoke(files.firstOrNull { it.workerAction?.state.let { s -> s != null && s != -1 && s != 4 } }?.id)
    }

    /**
     * Converts [files] in the background: to PDF when [type] is null ("isImages" for images, the
     * document's extension otherwise), else a PDF to [type] (pdf2docx, pdf2png, ...). A new library
     * row holds the result; [onDone] gets its id, the unique work name the screens watch.
     */
    suspend fun convert(files: List<Any?>, onStart: ((Any?) -> Any?)?, onDone: ((Any?) -> Any?)?) = convert(files, null, onStart, onDone)

    suspend fun convert(files: List<Any?>, type: String?, onStart: ((Any?) -> Any?)?, onDone: ((Any?) -> Any?)?) {
        val tables = files.filterIsInstance<FileTable>()
        if (tables.isEmpty()) return
        onStart?.invoke(true)
        val id = withContext(Dispatchers.IO) {
            val sources = tables.map { PdfPath(it.path ?: copyToCache(it), it.password) }
            val first = tables.first()
            val images = tables.all { it.type is ImageFile }
            val actionType = type ?: if (images) "isImages" else File(sources.first().filePath).extension
            val base = (first.name ?: File(sources.first().filePath).name).substringBeforeLast('.')
            val out = File(FileStorage.rootDir, "$base${System.currentTimeMillis()}.${type?.removePrefix("pdf2") ?: "pdf"}")
            out.parentFile?.mkdirs()
            out.createNewFile()
            val action = WorkerAction(actionType, sources.toMutableList(), if (type == null) 2 else 3, 0, 0, null, 0)
            val row = FileTable(path = out.path, name = out.name, parentId = first.parentId, workerAction = action)
            row.id = FileRepository.insert(row)
            val worker = if (type == null) ConvertToPDFWorker::class.java else PDFConvertWorker::class.java
            val offline = actionType == "isImages" || actionType == "pdf2jpeg" || actionType == "pdf2png"
            startWork(worker, row.id, if (offline) NetworkType.NOT_REQUIRED else NetworkType.CONNECTED)
            row.id
        }
        onDone?.invoke(id)
    }

    /** Runs [worker] for the row [id] as the unique work named by the id, as a retry does. */
    fun startWork(worker: Class<out ListenableWorker>, id: Long, network: NetworkType) {
        val request = OneTimeWorkRequest.Builder(worker)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(network).setRequiresStorageNotLow(true).build())
            .setInputData(Data.Builder().putLong("fileTableId", id).build()).build()
        WorkManager.getInstance(AppContext.get()).enqueueUniqueWork(id.toString(), ExistingWorkPolicy.REPLACE, request)
    }

    /** Copies a content-uri source into the action cache, where the workers read plain paths. */
    private fun copyToCache(table: FileTable): String {
        val file = File(FileStorage.actionCacheDir, "${System.nanoTime()}_${table.name ?: "file"}")
        file.parentFile?.mkdirs()
        AppContext.get().contentResolver.openInputStream(table.uri!!)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }
}
