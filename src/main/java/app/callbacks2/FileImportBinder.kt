/*
 * Depending on type, either closes the import screen or binds one document row. To bind a row it
 * reuses the binding cached on the view holder, or creates that binding once by reflection. It
 * then fills in the name, the size with the formatted date, the background and a support notice.
 */
package app.callbacks2

import com.drake.brv.BindingAdapter

import android.view.View
import app.pdf.model.DocumentBean
import app.docs.FileStorage
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.FileImportActivity
import com.ralvalor.pdfeditorandriod.databinding.ItemDocumentsImportBinding
import app.util3.ViewUtils
import app.util3.getColor3

class FileImportBinder(
    val activity: FileImportActivity, val type: Int
) : (Any?) -> Unit {
    /**
     * Type 0 ignores the argument and finishes; any other type expects an BindingAdapter.BindingViewHolder holder.
     */
    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                activity.finish()
            }

            else -> {
                val viewHolder = arg as BindingAdapter.BindingViewHolder
                val item = viewHolder.getModel<DocumentBean>()
                val cachedBinding = viewHolder.viewBinding
                val binding: ItemDocumentsImportBinding
                if (cachedBinding == null) {
                    // Bind the item view on first use and cache it on the holder
                    binding = ItemDocumentsImportBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, viewHolder.itemView) as ItemDocumentsImportBinding
                    viewHolder.viewBinding = binding
                } else {
                    // The cast assumes this holder was only ever bound with this layout's binding
                    // class.
                    binding = cachedBinding as ItemDocumentsImportBinding
                }
                binding.titleText.text = item.name
                // A null size is formatted as 0L instead of failing.
                val size = FileStorage.formatSize(item.size ?: 0L)
                binding.subText.text = size + " " + activity.dateFormat.format(item.time)
                // Supported items get the transparent colour and unsupported ones get
                // base_root_background_gr; the support notice below is visible only for
                // unsupported items.
                binding.root.setBackgroundColor(getColor3(if (item.supported) R.color.transparent else R.color.base_root_background_gr))

                ViewUtils.setVisible(binding.supportText, item.supported.not())
            }
        }
    }
}
