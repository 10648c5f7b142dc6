package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.view.dialog.SignerBottomDialog
import java.io.File
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * One class serves two callbacks, chosen by kind: 0 configures the file list, and any other value
 * handles a row click.
 */
class SignerFileListHandler(
    val dialog: SignerBottomDialog,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                // setup closure
                val adapter = first as l2.f
                second as RecyclerView
                val layout = FileAdapter(5)
                // interface types are registered in their own pool
                if (Modifier.isInterface(File::class.java.modifiers)) {
                    adapter.m[typeOf<File>()] = layout
                } else {
                    adapter.l[typeOf<File>()] = layout
                }
                adapter.e_2 = ItemBindHandler(2)
                adapter.q(R.id.vw_icon, FavoriteActionHandler(dialog, adapter, 0))
                // Row clicks reuse this class with kind 1, so the click branch below receives the
                // holder and its position.
                adapter.q(R.id.cl_root, SignerFileListHandler(dialog, 1))
                Unit
            }
            else -> {
                // click closure
                val holder = first as l2.d_2
                second as Int
                // The row's item must be a File. A click ends the dialog with that file as the
                // selection.
                dialog.selectedFile = holder.g() as File
                dialog.dismiss()
                Unit
            }
        }
    }
}
