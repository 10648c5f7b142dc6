package app.annotation

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.DiffUtil
import com.drake.brv.BindingAdapter
import app.diff.ProxyDiffCallback
import com.ralvalor.pdfeditorandriod.bean.AnnotationInfo

/**
 * Builds a [DiffUtil.DiffResult] from [annotations] and dispatches updates to
 * [AnnotationFragment.annotationAdapter] on the Main thread.
 */
internal class AnnotationDiffDispatcher(
    private val host: AnnotationFragment,
    private val annotations: ArrayList<AnnotationInfo>,          // new list
) {
    suspend fun dispatch() {
        val adapter = host.annotationAdapter

        // The old list is captured before the swap so the diff runs from the previous items to the
        // new ones.
        val oldItems = adapter.items

        // Store the new list as the adapter's backing list
        val newList: List<AnnotationInfo>? = annotations
        // An ArrayList is stored as the adapter's list itself. Any other list is copied first.
        val list: List<AnnotationInfo>? = if (newList is ArrayList) {
            BindingAdapter.prepareList(newList, null, 0)
            newList
        } else if (newList != null) {
            newList.toMutableList().also { BindingAdapter.prepareList(it, null, 0) }
        } else {
            null
        }
        adapter.items = list as ArrayList<AnnotationInfo>?

        val diffResult = DiffUtil.calculateDiff(
            ProxyDiffCallback(annotations, oldItems, adapter.diffCallback), true
        )

        // Apply update on main thread (adapter notify must be called there)
        val mainLooper = Looper.getMainLooper()
        // Off the main thread the dispatch is posted and so runs after pendingItems is cleared and
        // firstLoad is reset.
        if (Looper.myLooper() != mainLooper) {
            Handler(mainLooper).post { diffResult.dispatchUpdatesTo(adapter) }
        } else {
            diffResult.dispatchUpdatesTo(adapter)
        }
        adapter.pendingItems.clear()
        if (adapter.firstLoad) {
            // firstLoad is true only until the first dispatch.
            adapter.firstLoad = false
        } else {
            adapter.itemCount
        }
    }
}
