/*
 * Measures the loaded page of a PDF and passes its width and height to the caller through the two
 * IntRefs. It then stores the version, page count, page size and author as a `PdfInfo` row linked
 * to the file record's id. It needs `pdfCore` to be set beforehand, because every access uses
 * `!!`.
 */
package app.file

import android.graphics.PointF
import com.ralvalor.pdfeditorandriod.db.FileDatabase
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.PdfInfo
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import kotlin.jvm.internal.Ref

internal class PdfInfoSaver(
    private val file: PdfFile,
    private val pageWidth: Ref.IntRef,
    private val pageHeight: Ref.IntRef,
    private val table: FileTable,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val core = file.pdfCore!!
        // Holding the core's lock keeps loading the page and reading its size together, so other
        // code that locks the same core cannot run in between.
        val page = synchronized(core) {
            core.ensurePageLoaded()
            PointF(core.pageWidth, core.pageHeight)
        }
        // The IntRefs get truncated integers (595.5 becomes 595), while `PdfInfo` keeps the float
        // sizes.
        pageWidth.element = page.x.toInt()
        pageHeight.element = page.y.toInt()
        val pdfCore = file.pdfCore!!
        // Documents that are not PDFs give a null version string.
        val version = if (pdfCore.document.isPDF) pdfCore.document.asPDF() else null
        val pdfVersion = version?.version?.toString()
        val pdfNumPages = file.pdfCore!!.pageCount
        val pdfPageSizeW = page.x
        val pdfPageSizeH = page.y
        val pdfAuthor = file.pdfCore!!.document.getMetaData("info:Author")
        val fileId = table.id
        val pdfInfo = PdfInfo(
            pdfVersion = pdfVersion,
            pdfNumPages = pdfNumPages,
            pdfPageSizeW = pdfPageSizeW,
            pdfPageSizeH = pdfPageSizeH,
            pdfAuthor = pdfAuthor,
            fileId = fileId
        )
        FileDatabase.getInstance().pdfInfoDao().insert(pdfInfo)
    }
}
