/*
 * Runs the import copy on the IO dispatcher, then back on the caller's context opens the given
 * file.
 */
package app.callbacks2

import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun pdfOpenCoroutine(activity: PdfActivity, file: File) {
    withContext(Dispatchers.IO) {
        pdfImportCoroutine(activity)
    }
    activity.openFile(file)
}
