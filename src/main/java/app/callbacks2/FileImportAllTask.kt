/*
 * Copies every given Uri into app storage while the activity's loading view is shown, then posts a
 * REFRESH_ALL event, hides the loader and closes the import activity. Each copy is a separate
 * FileImportCopyTask on the IO dispatcher.
 */
package app.callbacks2

import org.greenrobot.eventbus.EventBus
import android.net.Uri
import app.event2.MessageEvent
import app.util3.ViewUtils
import com.ralvalor.pdfeditorandriod.activity.FileImportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class FileImportAllTask(
    private val activity: FileImportActivity,
    private val uris: List<Uri>,
) {
    suspend fun run() {
        ViewUtils.show(activity.mBaseClLoading)
        // coroutineScope waits for every async child, so the event below follows only once all
        // copies end.
        coroutineScope {
            uris.map { uri ->
                async(Dispatchers.IO) {
                    FileImportCopyTask(uri, activity).run()
                }
            }.awaitAll()
        }
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
        ViewUtils.hide(activity.mBaseClLoading)
        activity.finish()
    }
}
