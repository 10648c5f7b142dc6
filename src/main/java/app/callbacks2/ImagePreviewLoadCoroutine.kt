/*
 * Copies each URI on the IO dispatcher in parallel, waits for all copies, broadcasts a REFRESH_ALL
 * event, then hides the loader and closes the screen.
 */
package app.callbacks2

import org.greenrobot.eventbus.EventBus
import android.net.Uri
import app.event2.MessageEvent
import app.util3.ViewUtils
import com.ralvalor.pdfeditorandriod.activity.ImagePreViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun ImagePreViewActivity.loadImagePreviews(scope: CoroutineScope, uris: List<Uri>) {
    ViewUtils.show(mBaseClLoading)
    val tasks = uris.map { uri ->
        scope.async(Dispatchers.IO) { UriCopyTask2(uri).run() }
    }
    // If any copy throws, awaitAll rethrows it and the later steps are skipped.
    awaitAll(*tasks.toTypedArray())
    EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
    ViewUtils.hide(mBaseClLoading)
    finish()
}
