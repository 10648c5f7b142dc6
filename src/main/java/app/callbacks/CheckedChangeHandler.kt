/*
 * Turns a checked-state change in a list into one of ten behaviours, chosen by kind. For kinds 0
 * through 8, the arguments are the item position, the new checked flag and an all-checked flag,
 * and target must be a BindingAdapter. Each of those branches may update the model at that
 * position, then asks the adapter to rebind that row. Any other kind reads the arguments as an id,
 * a Uri and an optional File. It passes them to target, treated as another three-argument
 * function, then posts a global refresh event.
 */
package app.callbacks

import com.drake.brv.BindingAdapter

import app.event2.MessageEvent
import android.net.Uri
import org.greenrobot.eventbus.EventBus
import app.model.BookMark
import app.pdf.model.AnnotationList
import app.pdf.model.BookmarkParentItem
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import com.ralvalor.pdfeditorandriod.bean.AnnotationInfo
import com.ralvalor.pdfeditorandriod.view.dialog.ConvertDialog
import java.io.File

/**
 * kind is fixed at construction and picks the branch for every call. target is cast differently
 * per kind, so pairing a kind with the wrong target type fails with a ClassCastException on the
 * first call.
 */
class CheckedChangeHandler(
    val kind: Int,
    val target: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The casts are unchecked Kotlin casts, so a null or wrongly typed argument throws instead of
     * being skipped. Whatever branch runs, the function returns Unit.
     */
    override fun invoke(position: Any?, checked: Any?, select: Any?): Any? {
        when (kind) {
            0 -> {
                val index = position as Int
                val isChecked = checked as Boolean
                val allChecked = select as Boolean
                val adapter = target as BindingAdapter
                // A non-null payload reaches onBindViewHolder in its payload list. This lets the
                // row bind code update only the checked state rather than doing a full bind.
                adapter.notifyItemChanged(index, "checked")
            }
            1 -> {
                val index = position as Int
                val isChecked = checked as Boolean
                val allChecked = select as Boolean
                ConvertDialog.extensionByFormat
                val adapter = target as BindingAdapter
                adapter.notifyItemChanged(index, "checked")
            }
            2 -> {
                val index = position as Int
                val isChecked = checked as Boolean
                val allChecked = select as Boolean
                val adapter = target as BindingAdapter
                adapter.notifyItemChanged(index, "checked")
            }
            3 -> {
                val index = position as Int
                val isChecked = checked as Boolean
                val allChecked = select as Boolean
                val adapter = target as BindingAdapter
                // Unlike kinds 0 to 2, the Boolean itself is the payload here, so the bind code
                // finds true or false in its payloads instead of a string tag.
                adapter.notifyItemChanged(index, isChecked)
            }
            4 -> {
                val index = position as Int
                val isChecked = checked as Boolean
                val allChecked = select as Boolean
                val adapter = target as BindingAdapter
                val item = adapter.getModel<Any?>(index) as ChatMessage
                // The model flag follows the new state. When the state turns off, the adapter's
                // own checked record for this position is also cleared; turning it on only changes
                // the model.
                item.checkModel = isChecked
                if (!isChecked) {
                    adapter.setChecked(index, false)
                }
                adapter.notifyItemChanged(index, "onChecked")
            }
            5 -> {
                val index = position as Int
                val isChecked = checked as Boolean
                val allChecked = select as Boolean
                val adapter = target as BindingAdapter
                val item = adapter.getModel<Any?>(index)
                // Only AnnotationInfo rows are updated and rebound; a model of any other type at
                // this position leaves the list unchanged.
                if (item is AnnotationInfo) {
                    item.selected = isChecked
                    adapter.notifyItemChanged(index, "onChecked")
                }
            }
            6 -> {
                val index = position as Int
                val isChecked = checked as Boolean
                val allChecked = select as Boolean
                val adapter = target as BindingAdapter
                val item = adapter.getModel<Any?>(index)
                // A single annotation gets hasAnim set, and when unchecked its adapter checked
                // record is cleared.
                if (item is AnnotationInfo) {
                    item.hasAnim = isChecked
                    if (!isChecked) {
                        adapter.setChecked(index, false)
                    }
                    adapter.notifyItemChanged(index, "onChecked")
                } else if (item is AnnotationList) {
                    for (info in item.annotations as ArrayList<AnnotationInfo>) {
                        info.hasAnim = isChecked
                        if (!isChecked) {
                            info.selected = false
                        }
                    }
                    adapter.notifyItemChanged(index, "onChecked")
                }
            }
            7 -> {
                val index = position as Int
                val isChecked = checked as Boolean
                val allChecked = select as Boolean
                val adapter = target as BindingAdapter
                val item = adapter.getModel<Any?>(index)
                if (item is BookMark) {
                    item.dirty = isChecked
                    // A bookmark gets state 3 when checked and 0 otherwise. For a parent, the same
                    // 3 or 0 goes into orientationDrag, and the parent's own bookMark gets only
                    // the dirty flag.
                    item.state = if (isChecked) 3 else 0
                    // With no payload, the row gets a full rebind.
                    adapter.notifyItemChanged(index)
                } else if (item is BookmarkParentItem) {
                    item.bookMark.dirty = isChecked
                    item.orientationDrag = if (isChecked) 3 else 0
                    for (child in item.children as List<BookMark>) {
                        child.dirty = isChecked
                        child.state = if (isChecked) 3 else 0
                    }
                    adapter.notifyItemChanged(index)
                }
            }
            8 -> {
                val index = position as Int
                val isChecked = checked as Boolean
                val allChecked = select as Boolean
                val adapter = target as BindingAdapter
                adapter.notifyItemChanged(index, "checked")
            }
            else -> {
                // The id must be a boxed Long. An Int argument would throw here, because a cast
                // does not widen numbers.
                val id = position as Long
                val uri = checked as Uri
                val file = select as File?
                val next = target as Function3<Any?, Any?, Any?, Any?>?
                next?.invoke(id, uri, file)
                // The event is posted only after the forwarded call has returned.
                EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
            }
        }
        return Unit
    }
}
