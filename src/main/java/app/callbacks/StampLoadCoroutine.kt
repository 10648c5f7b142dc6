package app.callbacks

import com.ralvalor.pdfeditorandriod.view.dialog.StampBottomDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 为每个印章在 Dispatchers.IO 中并发启动加载任务，并等待全部完成。
 */
suspend fun CoroutineScope.loadStamps(): List<Any?> {
    // All loads start before any is awaited, so they run concurrently.
    val jobs = ArrayList<Deferred<Any?>>()
    for (stamp in StampBottomDialog.basicStamps + StampBottomDialog.statusStamps) {
        jobs.add(async(Dispatchers.IO) { loadStampItem(stamp) })
    }
    // Results follow basic stamps, then status stamps. awaitAll fails as soon as any load fails.
    return jobs.awaitAll()
}
