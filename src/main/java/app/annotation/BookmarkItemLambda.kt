/*
 * Drives a BRV list of catalog entries through one function object. With index 0 it is the setup
 * block: it registers the title row, binds titles and wires the clicks. Any other index is the
 * row-click handler, which setup installs by creating a second instance with index 1. That click
 * path publishes the entry's page to the fragment's shared view model and may close the host
 * activity.
 */
package app.annotation

import com.drake.brv.BindingAdapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pdf.model.CatalogInfo
import app.util3.ViewUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import java.lang.reflect.Modifier

class BookmarkItemLambda(
    val fragment: DirectoryFragment,
    val idx: Int,
) : (Any?, Any?) -> Unit {
    override operator fun invoke(p1: Any?, p2: Any?) {
        when (idx) {
            0 -> {
                val adapter = p1 as BindingAdapter
                p2 as RecyclerView
                val layout = { _: Any?, _: Int -> R.layout.adapter_title_item }
                // An interface goes into interfaceTypes and a concrete class into itemTypes,
                // matching how BRV resolves a model's layout.
                if (Modifier.isInterface(CatalogInfo::class.java.modifiers)) {
                    adapter.interfaceTypes[CatalogInfo::class] = layout
                } else {
                    adapter.itemTypes[CatalogInfo::class] = layout
                }
                adapter.onBind = { holder: BindingAdapter.BindingViewHolder ->
                    val item = holder.getModel<CatalogInfo>()
                    holder.itemView.findViewById<TextView>(R.id.tv_content)?.text = item.title
                }

                adapter.onClick(R.id.vw_left) {
                    val arrow = itemView.findViewById<View>(R.id.vw_left)
                    // Only flips the arrow's selected state; nothing else here reacts to it.
                    arrow.isSelected = !arrow.isSelected
                }

                adapter.onClick(R.id.cl_root, block = BookmarkItemLambda(fragment, 1))
            }

            else -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.getModel<CatalogInfo>()
                fragment.appViewModel.annotationState.value = item.pageIdx
                val bookmarksActivity = fragment.activity as? BookmarksActivity
                // The activity finishes only inside a BookmarksActivity whose left baseline view
                // is visible.
                if (bookmarksActivity != null && ViewUtils.isVisible(bookmarksActivity.mllBaseLineLeft)) {
                    fragment.activity?.finish()
                }
            }
        }
    }
}
