package pdfactions

import java.io.File
import kotlinx.coroutines.CoroutineScope

/** PdfActivity.openFile's IO step: the saved copy, already written into the document, is removed before it reopens. */
class PrepareFileTask(private val file: File?) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = file?.delete() == true
}
