package app.callbacks2

import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import java.io.File

class PdfReloadTask(
    private val activity: PdfActivity,
    private val file: File
) {
    /**
     * file is passed through as is.
     */
    suspend fun reload() {
        activity.openFile(file)
    }
}
