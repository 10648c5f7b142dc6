/*
 * Hands the list to PDFConvertActivity.convertFiles as FileTable entries. The generic cast is
 * unchecked, so element types are only checked when entries are read.
 */
package app.callbacks2

import com.ralvalor.pdfeditorandriod.activity.PDFConvertActivity
import java.util.ArrayList
import com.ralvalor.pdfeditorandriod.db.table.FileTable

suspend fun PdfConvertCoroutine(activity: com.ralvalor.pdfeditorandriod.activity.PDFConvertActivity, files: ArrayList<*>) {
    com.ralvalor.pdfeditorandriod.activity.PDFConvertActivity.convertFiles(activity, files as ArrayList<FileTable>)
}
