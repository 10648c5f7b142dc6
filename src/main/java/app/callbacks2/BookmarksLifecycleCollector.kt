package app.callbacks2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import kotlinx.coroutines.CoroutineScope

class BookmarksLifecycleCollector(
    val activity: BookmarksActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycle = activity.lifecycle
        val state = Lifecycle.State.STARTED
        // repeatOnLifecycle starts collectSplitInfo at each STARTED, cancels it on STOPPED, and
        // suspends until the activity is destroyed.
        lifecycle.repeatOnLifecycle(state) { activity.collectSplitInfo() }
    }
}
