package app.callbacks2

import app.docs.FileStorage
import app.pdf.work.WorkActionTracker
import app.repository.FileRepository
import app.util3.BufferUtils
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
import com.ralvalor.pdfeditorandriod.activity.PDFConvertActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.File

class DeleteConvertFilesTask(private val table: FileTable, private val activity: PDFConvertActivity) {
    suspend fun run() {
        // Work is cancelled before anything is deleted, so it stops before its outputs go.
        WorkActionTracker.cancelWorkAndLog(table)
        table.workerAction?.pdfPath?.forEach {
            FileStorage.deleteTree(File(it.filePath))
        }
        table.path?.let {
            FileStorage.deleteTree(File(it))
        }
        // The row is removed only after its output files and its own path are deleted.
        FileRepository.deleteFiles(BufferUtils.toSingletonList(table))
        kc_2.t("REFRESH_ALL", null, 5, tc.c.b())
        activity.finish()
    }
}
