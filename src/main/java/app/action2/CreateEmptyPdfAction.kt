package app.action2

import android.content.Context
import app.core.InstanceHolder
import app.docs.FileStorage
import app.repository.FileRepository
import app.storage.DirUtils
import app.sync.SdkLock
import app.util3.ResourceUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Makes a PDF of one blank A4 page through the PDF engine in the library (in the first entry's folder, else the root),
 * records it and opens it; [onDone] gets the new row.
 */
class CreateEmptyPdfAction : ActionBase(R.drawable.ic_file, ResourceUtils.getString(R.string.create_empty_pdf)) {

    override suspend fun execute(items: List<FileTable>?, context: Context, onStart: ((Any?) -> Unit)?, onDone: ((Any?) -> Unit)?) {
        val table = withContext(Dispatchers.IO) {
            val parent = items?.firstOrNull()?.takeIf { it.isFolder }
            val dir = DirUtils.ensureDir(parent?.path ?: FileStorage.rootDir)
            val file = File(dir, "PDF_${System.currentTimeMillis()}.pdf").apply { createNewFile() }
            // The engine makes the page, as the organiser's blank pages are made; saveToPath replaces the file.
            val engine = InstanceHolder.instance
            val handle = synchronized(SdkLock::class.java) {
                engine.pdfCore.newDocumentSDK().also { engine.pdfCore.newBlankDocument(it, 595f, 842f, 1) }
            }
            engine.saveToPath(handle, file.path)
            engine.releaseDocument(handle)
            FileTable(path = file.path, name = file.name, size = file.length(), parentId = parent?.id, type = PdfFile())
                .also { it.id = FileRepository.insert(it) }
        }
        onDone?.invoke(table)
        table.type.openFileItem(table)
    }
}
