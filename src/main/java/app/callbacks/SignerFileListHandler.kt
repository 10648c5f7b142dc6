/*
 * Sets up and handles the file list inside a SignerBottomDialog, with kind choosing its role. Kind
 * 0 configures a BindingAdapter: it registers File with a layout function, installs a bind action
 * and adds two click handlers, one of which is a kind-1 instance of this class. Any other kind
 * reads a clicked holder and view id, stores that row's File as the dialog's selection, then
 * dismisses the dialog.
 */
package app.callbacks

import com.drake.brv.BindingAdapter

import androidx.recyclerview.widget.RecyclerView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.view.dialog.SignerBottomDialog
import java.io.File
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class SignerFileListHandler(
    val dialog: SignerBottomDialog,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                // setup closure
                val adapter = first as BindingAdapter
                second as RecyclerView
                val layout = RecyclerSetupAction(5) as Any?.(Int) -> Int
                // interface types are registered in their own pool
                if (Modifier.isInterface(File::class.java.modifiers)) {
                    adapter.interfaceTypes[typeOf<File>()] = layout
                } else {
                    adapter.itemTypes[typeOf<File>()] = layout
                }
                adapter.onBind = BindingAction(2)
                adapter.onClick(R.id.vw_icon, block = ListItemClickHandler(dialog, adapter, 0))
                adapter.onClick(R.id.cl_root, block = SignerFileListHandler(dialog, 1))
                Unit
            }
            else -> {
                // click closure
                val holder = first as BindingAdapter.BindingViewHolder
                second as Int
                // The row's model must be a File or the cast throws. selectedFile is set before
                // dismiss() is called.
                dialog.selectedFile = holder.getModel<Any?>() as File
                dialog.dismiss()
                Unit
            }
        }
    }
}
