/*
 * Makes sure each basic and status stamp has a cached bitmap file, doing the work concurrently on
 * the IO dispatcher. loadStamps starts one async job per stamp and returns their results in list
 * order. If any job fails, awaitAll throws.
 */
package app.callbacks

import androidx.core.graphics.drawable.toBitmap
import app.docs.BitmapIO
import app.util3.getDrawable
import com.ralvalor.pdfeditorandriod.view.dialog.StampBottomDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 为每个印章在 Dispatchers.IO 中并发启动加载任务，并等待全部完成。
 */
suspend fun CoroutineScope.loadStamps(): List<Any?> {
    val jobs = ArrayList<Deferred<Any?>>()
    for (stamp in StampBottomDialog.basicStamps + StampBottomDialog.statusStamps) {
        jobs.add(async(Dispatchers.IO) { loadStampItem(stamp) })
    }
    return jobs.awaitAll()
}

/** Draws a stamp's drawable into its PNG under stampDefaultCacheDir unless the file is there. */
private fun loadStampItem(stamp: Pair<Int, String>): Any? {
    // An existing file yields true without redrawing. A missing drawable yields null; otherwise
    // the result of saveBitmap is returned.
    if (File(stamp.second).exists()) return true
    return getDrawable(stamp.first)?.let { BitmapIO.saveBitmap(stamp.second, it.toBitmap()) }
}
