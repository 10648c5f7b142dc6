/*
 * Imports several Uris at once. A loading dialog is shown, and each Uri is copied by its own
 * UriFileCopier in parallel on the IO dispatcher. After all copies finish, a REFRESH_ALL event is
 * posted and the dialog is hidden.
 */
package app.document

import org.greenrobot.eventbus.EventBus
import android.net.Uri
import app.event2.MessageEvent
import app.loading.LoadingDialogEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 多文件导入的协程逻辑。
 */
class MultiImportCoroutine(
    private val viewModel: PdfFileViewModel,
    private val uris: List<Uri>
) {

    suspend fun run(scope: CoroutineScope) {
        viewModel.scheduleHelper.loading.value = LoadingDialogEntity(true)
        val jobs = ArrayList<Deferred<Unit>>()
        for (uri in uris) {
            // Each async block captures its own Uri.
            val uriCopy = uri
            jobs.add(scope.async(Dispatchers.IO) {
                UriFileCopier(uriCopy).run()
            })
        }
        // Suspends until every copy is done, so the refresh sees all inserted rows.
        jobs.awaitAll()
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
        viewModel.scheduleHelper.loading.value = LoadingDialogEntity(false)
    }
}
