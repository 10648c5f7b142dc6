/*
 * Reacts to activity-embedding split updates for the bookmarks screen by showing or hiding
 * mllBaseLineLeft. It does this by comparing the first split's layout direction with
 * SplitLayoutDefaults.DEFAULT_LAYOUT_DIRECTION.
 */
package app.callbacks2

import androidx.window.embedding.SplitInfo
import app.ui.constants.SplitLayoutDefaults
import util.showIf
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import kotlinx.coroutines.flow.FlowCollector

class BookmarksSplitCollector(
    val activity: BookmarksActivity,
) : FlowCollector<List<SplitInfo>> {
    override suspend fun emit(value: List<SplitInfo>) {
        val self = activity
        val mllBaseLineLeft = self.mllBaseLineLeft
        // An empty list, meaning no active split, yields null here.
        val layoutDirectionCode = value.firstOrNull()?.splitAttributes?.layoutDirection
        mllBaseLineLeft.showIf(layoutDirectionCode == SplitLayoutDefaults.DEFAULT_LAYOUT_DIRECTION)
    }
}
