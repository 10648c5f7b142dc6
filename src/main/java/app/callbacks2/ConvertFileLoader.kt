package app.callbacks2

import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.activity.PDFConvertActivity

class ConvertFileLoader(private val activity: PDFConvertActivity) {
    suspend fun load() {
        // A null or non-numeric workName throws here and is swallowed, so no dialog appears.
        runCatching {
            val fileId = activity.workName!!.toLong()
            val fileTable = FileRepository.getById(fileId)
            fileTable?.let {
                PDFConvertActivity.confirmDelete(activity, fileTable)
            }
        }
    }
}
