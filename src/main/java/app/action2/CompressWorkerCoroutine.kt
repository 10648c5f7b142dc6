package app.action2

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
import com.ralvalor.pdfeditorandriod.bean.WorkerBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.work.CompressPDFWorker

class CompressWorkerCoroutine(
    private val compressResult: ((Boolean) -> Unit)?,
    private val compressedFileName: String,
    private val selectedFiles: List<FileTable>?

) {
    suspend fun run() {
        // true marks compression as started and false as finished, around the worker call.
        compressResult?.invoke(true)

        val worker = CompressPDFWorker.coroutineFactory
        val bean = WorkerBean(
            outName = compressedFileName,
            files = selectedFiles
        )
        worker.execute(bean)

        compressResult?.invoke(false)
        kc_2.t("UNSELECT_MODEL", null, 5, tc.c.b())
    }
}
