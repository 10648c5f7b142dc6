package app.docs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.result.ActivityResultLauncher
import app.base2.AppContext
import app.pdf.work.WorkRunner
import com.ralvalor.pdfeditorandriod.bean.WorkerBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.ImageFile
import com.ralvalor.pdfeditorandriod.work.ConvertToPDFWorker
import com.ralvalor.pdfeditorandriod.work.PDFConvertWorker
import java.io.FileDescriptor
import java.io.FileOutputStream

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
     * row holds the result; [onDone] gets its id, the unique work name the screens watch (in a
     * list for a PDF's conversion, as PDFConvertActivity's callback reads it).
     */
    suspend fun convert(files: List<Any?>, onStart: ((Any?) -> Any?)?, onDone: ((Any?) -> Any?)?) = convert(files, null, onStart, onDone)

    suspend fun convert(files: List<Any?>, type: String?, onStart: ((Any?) -> Any?)?, onDone: ((Any?) -> Any?)?) {
        val tables = files.filterIsInstance<FileTable>()
        if (tables.isEmpty()) return
        onStart?.invoke(true)
        val images = tables.all { it.type is ImageFile }
        val actionType = type ?: if (images) "isImages" else (tables.first().name ?: tables.first().path ?: "").substringAfterLast('.')
        val id = if (type == null) WorkRunner(2, ConvertToPDFWorker::class.java).execute(WorkerBean(actionType, tables))
        else WorkRunner(3, PDFConvertWorker::class.java).execute(WorkerBean(actionType, tables), type.removePrefix("pdf2"))
        onDone?.invoke(if (type == null) id else listOf(id))
    }
}
