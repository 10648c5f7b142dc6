/*
 * Fills a DocumentBean for a uri and marks whether it is supported. File metadata loading and the
 * image check run concurrently inside coroutineScope, which waits for both. The table's file type
 * is then read to decide support.
 */
package app.docs

import android.net.Uri
import app.pdf.model.DocumentBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.DocFile
import com.ralvalor.pdfeditorandriod.utils.file.ImageFile
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ImportFileJob(
    private val uri: Uri,
    private val info: DocumentBean
) {
    suspend fun run() {
        val table = FileTable(
            uri = uri
        )
        val isImage = coroutineScope {
            val infoJob = async {
                LoadFileInfoJob(
                    uri,
                    table,
                    info
                ).run()
            }
            val imageCheck = async { ReadUriJob(uri).run() }
            // Both results are awaited before the scope returns, so table.type below is read only
            // after the info job has finished.
            val result = imageCheck.await() as Boolean
            infoJob.await()
            result
        }
        val fileType = table.type
        // Image types count as supported only when the uri check confirms an image, documents and
        // PDFs always count, and every other type counts as unsupported.
        val check = when (fileType) {
            is ImageFile ->
                isImage
            is DocFile -> true
            is PdfFile -> true
            else -> false
        }
        info.supported = check
    }
}
