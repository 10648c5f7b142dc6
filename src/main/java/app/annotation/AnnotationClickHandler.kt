/*
 * Handles presses on an annotation row's root view, and the constructor used decides the
 * behaviour: (owner, setup) gives kind 0, registered for long press, and (setup, owner) gives kind
 * 1, registered for click. A long press enters the adapter's toggle mode and pre-selects the
 * pressed row. A click expands or collapses a page group, flips the row's selection in toggle
 * mode, or otherwise hands the annotation and its page to the view model.
 */
package app.annotation

import androidx.fragment.app.FragmentActivity
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import com.ralvalor.pdfeditorandriod.bean.AnnotationInfo
import app.base2.BaseActivity
import com.drake.brv.BindingAdapter
import app.util3.LogUtils
import app.util3.ViewUtils
class AnnotationClickHandler : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    val kind: Int
    val setup: BindingAdapter
    val owner: AnnotationFragment

    constructor(setup: BindingAdapter, owner: AnnotationFragment) {
        this.kind = 1
        this.setup = setup
        this.owner = owner
    }

    constructor(owner: AnnotationFragment, setup: BindingAdapter) {
        this.kind = 0
        this.owner = owner
        this.setup = setup
    }

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val host = owner
                val adapter = setup
                val setupDone = host.dirty
                // A long press does nothing unless host.dirty is true and toggle mode is still
                // off.
                if (setupDone) {
                    val adapter2 = host.annotationAdapter
                    if (!adapter2.toggleMode) {
                        // Toggle mode is switched on before checking, so the row can then be
                        // marked; a title row expands its group instead of being checked.
                        adapter2.toggle()
                        if (host.activity is BookmarksActivity) {
                            val activity = host.activity as FragmentActivity? as BookmarksActivity
                            activity.setAnnotationEditMode(true)
                        }
                        when (holder.itemViewType) {
                            R.layout.item_annotation_title -> holder.expand(0, false)
                            R.layout.item_annotation -> adapter.setChecked(holder.layoutPosition, true)
                        }
                    }
                }
            }
            else -> {
                val adapter = setup
                val host = owner
                // Any failure while handling the click is logged and swallowed, so it does not
                // propagate out of the click callback.
                try {
                    when (holder.itemViewType) {
                        R.layout.item_annotation_title -> holder.expandOrCollapse(0, false)
                        R.layout.item_annotation -> {
                            val info = holder.getModel<Any>() as AnnotationInfo
                            if (adapter.toggleMode) {
                                adapter.setChecked(holder.layoutPosition, !info.selected)
                            } else {
                                val viewModel = host.viewModel
                                // The annotation is stored before annotationState receives its
                                // page index.
                                viewModel.annotation = info
                                viewModel.annotationState.setValue(info.pageIndex)
                                val baseActivity: BaseActivity? = host.activity as? BookmarksActivity
                                // The activity is finished only when it is a BookmarksActivity
                                // whose mllBaseLineLeft view is visible; otherwise it stays open.
                                if (baseActivity != null && ViewUtils.isVisible(baseActivity.mllBaseLineLeft)) {
                                    host.activity?.finish()
                                }
                            }
                        }
                    }
                } catch (t: Throwable) {
                    LogUtils.error(t)
                }
            }
        }
    }
}
