/*
 * ImagePreViewLoader passes the activity's intent to resolveIntentUris, and ImagePreviewLoader
 * turns one URI into a stored FileTable and shows it. Without useRemote the URI is inserted
 * directly. With it, the content is copied on the IO dispatcher and openedFromExternal is set.
 * REFRESH_ALL is posted at the end unless the copy returned null.
 */
package app.callbacks2

import com.ralvalor.pdfeditorandriod.activity.ImagePreViewActivity
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import android.net.Uri
import app.repository.FileRepository
import app.event2.MessageEvent
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImagePreViewLoader(
    val activity: ImagePreViewActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.resolveIntentUris(activity.intent)
    }
}

internal class ImagePreviewLoader(
    private val useRemote: Boolean,
    private val uri: Uri,
    private val activity: ImagePreViewActivity
) {
    suspend fun load() {
        if (!useRemote) {
            val imgTable = FileTable(uri = uri)
            val inserted = FileRepository.insert(imgTable)
            // The row is read back by its new id; if that lookup finds nothing, the preview is
            // skipped but the refresh event is still posted.
            val table = FileRepository.getById(inserted)
            if (table != null) {
                ImagePreViewActivity.loadFileTable(activity, table)
            }
        } else {
            // The content is copied into app storage first
            val inserted = withContext(Dispatchers.IO) {
                UriCopyTask(uri).copy()
            }
            if (inserted == null) return
            val table = FileRepository.getById(inserted)
            if (table != null) {
                activity.openedFromExternal = true
                ImagePreViewActivity.loadFileTable(activity, table)
            }
        }
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
    }
}
