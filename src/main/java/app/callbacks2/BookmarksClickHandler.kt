/*
 * Handles clicks on the bookmarks screen. Kind 0 runs the activity's back handling. Any other kind
 * acts on the fragment of the current tab, which it finds by the tag "f" plus the tab index. On a
 * BookmarksFragment it switches the bookmark adapter into toggle mode and reports that mode to the
 * activity. On an AnnotationFragment with dirty set, the first click turns on toggle mode and a
 * later click deletes every selected annotation, collecting their keys by annotationId before
 * EditStateHolder removes them.
 */
package app.callbacks2


import com.drake.brv.utils.models
import android.view.View
import app.annotation.AnnotationFragment
import app.annotation.BookmarksFragment
import app.pdf.model.AnnotationList
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import com.ralvalor.pdfeditorandriod.bean.AnnotationInfo
import com.ralvalor.pdfeditorandriod.databinding.FragmentAnnotationBinding
import app.markup.EditStateHolder

/**
 * kind chooses the behaviour: 0 is the back action, and any other value is the edit or delete
 * action on the current tab.
 */
class BookmarksClickHandler(val activity: BookmarksActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.handleBackPressed()
            else -> {
                // Tab 2 looks up "f2". If no fragment has that tag, the result is null, neither
                // branch matches, and the click does nothing.
                val fragment = activity.supportFragmentManager.findFragmentByTag("f${activity.currentTab}")
                if (fragment is BookmarksFragment) {
                    var adapter = fragment.bookmarkAdapter
                    // Only entering toggle mode is handled here, so a click while bookmarks are
                    // already in toggle mode has no effect.
                    if (!adapter.toggleMode) {
                        adapter.toggle()
                        if (fragment.activity is BookmarksActivity) {
                            (fragment.activity as BookmarksActivity).setBookmarkEditMode(adapter.toggleMode)
                        }
                    }
                } else if (fragment is AnnotationFragment) {
                    // While dirty is false, clicks on the annotation tab do nothing.
                    if (fragment.dirty) {
                        if (fragment.annotationAdapter.toggleMode) {
                            // Removes the checked annotations from the list and deletes them, grouped by page
                            runCatching {
                                // Maps each annotationId to the annotationKey values to delete
                                // under it. Any exception in this block is caught by runCatching
                                // and discarded, so removals already made stay and the remaining
                                // steps are skipped.
                                val dirtyArray = mutableMapOf<Long, MutableList<Long>>()
                                val list = fragment.annotationAdapter.mutable
                                // The walk runs from the end so that removeAt(pos) never shifts a
                                // position still to be visited. The inner loop over annotations
                                // removes backwards for the same reason.
                                for (pos in list.size - 1 downTo 0) {
                                    val item = list[pos]
                                    if (item is AnnotationList) {
                                        for (i in item.annotations.size - 1 downTo 0) {
                                            val info = (item.annotations[i] as AnnotationInfo)
                                            val isDirty = info.selected
                                            val page = info.annotationId
                                            if (isDirty) {
                                                item.annotations.removeAt(i)
                                                val dirtyArr = dirtyArray[page]
                                                val id = info.annotationKey
                                                if (dirtyArr == null) dirtyArray[page] = mutableListOf(id) else dirtyArr.add(id)
                                            }
                                        }
                                        // A group emptied by the removals is dropped from the
                                        // list, and its position is dropped from checkedPosition.
                                        if (item.annotations.isEmpty()) {
                                            list.removeAt(pos)
                                            fragment.annotationAdapter.checkedPosition.remove(pos)
                                        }
                                    } else if (item is AnnotationInfo && item.selected) {
                                        // A standalone AnnotationInfo row is removed whole when it
                                        // is selected, and its key is recorded like the grouped
                                        // ones.
                                        list.removeAt(pos)
                                        fragment.annotationAdapter.checkedPosition.remove(pos)
                                        val dirtyArr = dirtyArray[item.annotationId]
                                        if (dirtyArr == null) dirtyArray[item.annotationId] = mutableListOf(item.annotationKey) else dirtyArr.add(item.annotationKey)
                                    }
                                }
                                // There is one removeAnnotations call per annotationId, with its
                                // keys spread as varargs. For example, keys 5 and 9 under id 3
                                // give removeAnnotations(3, 5, 9).
                                dirtyArray.forEach { (k, v) -> EditStateHolder.instance.removeAnnotations(k, *v.toTypedArray())  }
                                // Rows may have been removed at many scattered positions, so the
                                // whole list is rebound.
                                fragment.annotationAdapter.notifyDataSetChanged()
                                fragment.viewModel.modified = true
                            }
                        } else {
                            // When toggle mode is off, the first click turns it on and tells the
                            // activity to enter annotation edit mode.
                            fragment.annotationAdapter.toggle()
                            if (fragment.activity is BookmarksActivity) {
                                (fragment.activity as BookmarksActivity).setAnnotationEditMode(true)
                            }
                        }
                    }
                }
            }
        }
    }
}
