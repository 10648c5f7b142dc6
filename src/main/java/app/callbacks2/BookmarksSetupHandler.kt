/*
 * Serves two roles for the bookmarks tab strip as a two-argument function, chosen by kind. Kind 0
 * configures a BindingAdapter: it registers Int as an item type, runs SignerActionHandler(6,
 * activity) on each bind, and sets a kind-1 instance of this class as the click block for cl_root.
 * Kind 1 handles those clicks. In OCR mode, model position 2 shows a tip dialog. Otherwise, a
 * click on a page other than the one shown leaves any edit mode through the back handling and
 * jumps the ViewPager without animation.
 */
package app.callbacks2

import androidx.recyclerview.widget.RecyclerView
import com.ralvalor.pdfeditorandriod.view.dialog.TextDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import com.ralvalor.pdfeditorandriod.databinding.ActivityBookmarkBinding
import com.drake.brv.BindingAdapter
import app.callbacks.ItemLayoutFactory
import app.callbacks.SignerActionHandler
import app.pdf.edit.AnnotationHolder
import app.util3.ResourceUtils
import java.lang.reflect.Modifier
import kotlin.jvm.functions.Function2
import kotlin.reflect.typeOf

/**
 * With kind 0, p1 is the adapter and p2 the RecyclerView to set up. With any other kind, p1 is a
 * BindingAdapter.BindingViewHolder and p2 the clicked position.
 */
class BookmarksSetupHandler(val activity: BookmarksActivity, val kind: Int) : Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) = when (kind) {
        0 -> {
            val adapter = p1 as BindingAdapter
            val recyclerView = p2 as RecyclerView
            // Registers the Int item type in the interface pool or the class pool
            if (Modifier.isInterface(Int::class.javaObjectType.modifiers)) {
                adapter.interfaceTypes[typeOf<Int>()] = ItemLayoutFactory(2, 10)
            } else {
                adapter.itemTypes[typeOf<Int>()] = ItemLayoutFactory(2, 11)
            }
            adapter.onBind = { holder: BindingAdapter.BindingViewHolder -> SignerActionHandler(6, activity)(holder) }
            // The cast lets this Function2 instance serve as the receiver lambda: the
            // BindingViewHolder arrives as p1 and the clicked Int as p2.
            adapter.onClick(R.id.cl_root, block = BookmarksSetupHandler(activity, 1) as BindingAdapter.BindingViewHolder.(Int) -> Any?)
            Unit
        }
        else -> {
            val clickScope = p1 as BindingAdapter.BindingViewHolder
            val position = p2 as Int
            // Model position 2 is the page the page listener titles as annotations, and in OCR
            // mode it is blocked with a tip dialog.
            if (AnnotationHolder.state.ocrMode && clickScope.modelPosition == 2) {
                val textDialog = TextDialog()
                textDialog.setTexts(ResourceUtils.getString(R.string.tip), ResourceUtils.getString(R.string.ocr_tips_annotation), ResourceUtils.getString(R.string.alert_ok), null)
                textDialog.show(activity)
            } else if ((activity.mDataBind as ActivityBookmarkBinding).viewPager.currentItem != clickScope.modelPosition) {
                // Any bookmark or annotation edit mode is closed before switching pages. A click
                // on the tab already shown falls through and does nothing.
                if (activity.bookmarkEditMode || activity.annotationEditMode) {
                    activity.handleBackPressed()
                }
                (activity.mDataBind as ActivityBookmarkBinding).viewPager.setCurrentItem(clickScope.modelPosition, false)
            }
            // Both branches yield Unit, so the when expression matches the Function2 return type.
            Unit
        }
    }
}
