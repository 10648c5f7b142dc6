/*
 * Imports every uri at the same time in the given scope and waits for all of them. It then reloads
 * currentFile's children with the current sort setting into resultLiveData and posts REFRESH_ALL.
 * currentFile must already be set, because it is read with !!.
 */
package app.document

import app.event2.MessageEvent
import android.net.Uri
import app.repository.FileRepository
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ImportFilesTask(
    private val uris: List<Uri>,
    private val viewModel: FolderViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        val jobs = ArrayList<kotlinx.coroutines.Deferred<Unit>>()
        for (uri in uris) {
            jobs.add(scope.async { viewModel.importUriToFile(uri) })
        }
        jobs.awaitAll()
        viewModel.resultLiveData.value =
            FileRepository.queryChildren(viewModel.currentFile!!.id, viewModel.dispatcher)
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
    }
}
