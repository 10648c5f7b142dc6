/*
 * Coroutine block that opens the given file in PdfActivity; AutoSaveAction type 2 launches it.
 */
package app.callbacks2

import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope

class PdfActivityFileLoader(
    val activity: PdfActivity,
    val file: File,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.openFile(file)
    }
}
