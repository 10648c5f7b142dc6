package app.callback

import app.activity.ActivityHolder
import app.action2.CompressWorkerCoroutine
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.launch

/**
 * A dialog's answer, by [kind]. 14: the compress level chosen in CompressDialog compresses [files]
 * in the front screen's scope; [onShow] hears true when it starts and false when the work is queued.
 */
class IndexedCallback(private val kind: Int, private val onShow: ((Any?) -> Unit)?, private val files: List<FileTable>?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            14 -> ActivityHolder.currentScope()?.launch { CompressWorkerCoroutine(onShow, value as String, files).run() }
        }
    }
}
