/*
 * Serves as a two-argument block for the stamp list. Mode 0 receives a BindingAdapter and
 * registers File items with a layout block, a bind action and click handlers on cl_root. Mode 1
 * receives the clicked row's holder, stores its File as the dialog's selection and dismisses the
 * dialog. Because the click registration reuses this class in mode 1, the mode 0 setup has to run
 * first.
 */
package app.callbacks

import com.drake.brv.BindingAdapter

import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.view.dialog.StampBottomDialog
import java.io.File
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class StampSetupAction(
    val dialog: StampBottomDialog,
    val mode: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (mode) {
            0 -> {
                val adapter = first as BindingAdapter
                val layoutBlock = RecyclerSetupAction(6) as Any?.(Int) -> Int
                // Interface types are registered apart from concrete classes
                if (Modifier.isInterface(File::class.java.modifiers)) {
                    adapter.interfaceTypes.put(typeOf<File>(), layoutBlock)
                } else {
                    adapter.itemTypes.put(typeOf<File>(), layoutBlock)
                }
                adapter.onBind = BindingAction(3)
                // The cl_root click is registered for a long click and a click, the latter with the
                // mode 1 handler.
                adapter.onLongClick(R.id.cl_root, block = ListItemClickHandler(dialog, adapter, 1))
                adapter.onClick(R.id.cl_root, block = StampSetupAction(dialog, 1))
            }

            else -> {
                val holder = first as BindingAdapter.BindingViewHolder
                // The row's model has to be a File; any other model throws ClassCastException.
                dialog.selectedFile = holder.getModel<Any?>() as File
                dialog.dismiss()
            }
        }
    }
}
