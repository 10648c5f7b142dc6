package app.action2

import android.content.Context
import android.graphics.pdf.PdfDocument
import app.docs.FileStorage
import app.repository.FileRepository
import app.storage.DirUtils
import app.util3.ResourceUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Makes a PDF of one blank A4 page in the library (in the first entry's folder, else the root),
 * records it and opens it; [onDone] gets the new row.
 */
class CreateEmptyPdfAction : ActionBase(R.drawable.ic_file, ResourceUtils.getString2(R.string.create_empty_pdf)) {

    override suspend fun execute(items: List<FileTable>?, context: Context, onStart: ((Any?) -> Unit)?, onDone: ((Any?) -> Unit)?) {
        val table = withContext(Dispatchers.IO) {
            val parent = items?.firstOrNull()?.takeIf { it.isFolder }
            val dir = DirUtils.ensureDir(parent?.path ?: FileStorage.rootDir)
            val file = File(dir, "PDF_${System.currentTimeMillis()}.pdf")
            PdfDocument().apply {
                finishPage(startPage(PdfDocument.PageInfo.Builder(595, 842, 1).create()))
                file.outputStream().use { writeTo(it) }
                close()
            }
            FileTable(path = file.path, name = file.name, size = file.length(), parentId = parent?.id, type = PdfFile())
                .also { it.id = FileRepository.insert(it) }
        }
        onDone?.invoke(table)
        table.type.openFileItem(table)
    }
}
