/*
 * Keeps only document URIs, imports them in parallel on the IO dispatcher, then broadcasts a
 * refresh and reports success through the optional callback.
 */
package app.docs

import app.util3.showToast
import app.event2.MessageEvent
import android.net.Uri
import com.ralvalor.pdfeditorandriod.R
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class FilterAndImportUris(
    private val uris: MutableList<Uri>,
    private val callback: ((Boolean) -> Unit)?,
) {
    suspend fun run(scope: CoroutineScope) {
        val filtered = ArrayList<Uri>()
        val iterator = uris.iterator()
        for (uri in iterator) {
            if (FileInfoRepository.isDocFile(uri)) {
                filtered.add(uri)
            }
        }
        // With no supported file the import stops here and the callback receives false.
        if (filtered.isEmpty()) {
            showToast(R.string.un_document_format)
            callback?.invoke(false)
            return
        }
        // Some of the picked files were skipped as unsupported
        if (uris.size != filtered.size) {
            showToast(R.string.un_document_format)
        }
        // awaitAll waits for every import, so the refresh below sees all new records; UriImporter
        // swallows its own errors, so one bad file does not fail the batch.
        filtered.map { uri ->
            scope.async(Dispatchers.IO) { UriImporter(uri).run() }
        }.awaitAll()
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
        callback?.invoke(true)
    }
}
