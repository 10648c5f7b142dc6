/*
 * Opens every input file as a native PDF document before combining and reports stage-1 progress
 * after each. A file is read through its content URI when one is set, otherwise through its path.
 * A file that opens gets its document stored in pdfDocument. Any failure releases the new document
 * and moves on to the next file.
 */
package app.pdf.work

import app.activity.ActivityHolder
import app.core.InstanceHolder
import app.core.PdfDocumentManager
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.work.CombineWorker
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

internal class CombineFilesJob(
    private val inputTables: ArrayList<FileTable>,
    private val combineWorker: CombineWorker,
    private val inputTable: FileTable,
) {

    suspend fun run() {
        var progress: Float
        val combinedDoc = PdfDocumentManager.NONE
        InstanceHolder.instance.loadPdf("3BF31E57E1577B2A682D11DA4B18E041")
        var index = 0
        for (fileTable in inputTables) {
            index++
            val newDocumentSDK = combineWorker.pdfCore.newDocumentSDK()
            val fd = if (fileTable.uri != null) {
                val context = ActivityHolder.currentActivity()
                val uri = fileTable.uri!!
                // Yields null when there is no current activity or the resolver returns none;
                // detachFd hands the raw descriptor to the native open below.
                context?.contentResolver?.openFileDescriptor(uri, "r")?.detachFd()
            } else {
                val path = fileTable.path
                if (path.isNullOrEmpty()) {
                    null
                } else {
                    // 805306368 == ParcelFileDescriptor.MODE_READ_WRITE
                    try {
                        ParcelFileDescriptor.open(File(path), 805306368).detachFd()
                    } catch (e: FileNotFoundException) {
                        null
                    }
                }
            }
            // Progress is based on the zero-based position of the current file
            if (fd == null) {
                combineWorker.pdfCore.releaseDocumentSDK(newDocumentSDK)
                // With 4 inputs, the third file reports (3 - 1) / 4 = 0.5, so even the last file
                // reports below 1.
                progress = (index - 1).toFloat() / inputTables.size
                combineWorker.reportProgress(inputTable, 1, progress)
                continue
            }
            // A return of 0 counts as success, and only then is the document kept.
            if (combineWorker.pdfCore.openDocumentFD(newDocumentSDK, fd, 0) == 0) {
                fileTable.pdfDocument = newDocumentSDK
            } else {
                combineWorker.pdfCore.releaseDocumentSDK(newDocumentSDK)
            }
            progress = (index - 1).toFloat() / inputTables.size
            combineWorker.reportProgress(inputTable, 1, progress)
        }
    }
}
