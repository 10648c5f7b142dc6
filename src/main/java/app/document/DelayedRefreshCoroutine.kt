package app.document

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Waits 2 seconds, then, if the scope is still active, runs [setPage] for [index] in
 * [viewModel] on the main thread.
 */
suspend fun CoroutineScope.delayedRefresh(viewModel: FileViewModel, index: Int) {
    // delay throws if the scope is cancelled during the wait, so setPage never runs in that case.
    delay(2000L)
    if (isActive) {
        withContext(Dispatchers.Main) {
            viewModel.layoutLiveData.value = index
        }
    }
}
