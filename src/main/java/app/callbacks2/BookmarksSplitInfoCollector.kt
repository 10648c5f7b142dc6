/*
 * Feeds each split-info list emitted for this activity into BookmarksSplitCollector, suspending
 * while the flow is collected.
 */
package app.callbacks2

import androidx.window.embedding.SplitController
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity

suspend fun BookmarksActivity.collectSplitInfo() {
    SplitController.getInstance(this)
        .splitInfoList(this)
        .collect(BookmarksSplitCollector(this))
}
