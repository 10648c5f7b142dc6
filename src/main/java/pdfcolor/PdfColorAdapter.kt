/*
 * Binds one swatch per entry of colors, using each item's type as the image resource and its color
 * as a tint list; the swatch whose position equals the stored colour mode's code is checked.
 * colors and context must be set before the list binds.
 */
package pdfcolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import annotate.DispatchingClickListener
import app.annotate.AnnotationItem
import app.callbacks.ActionDispatcher
import app.font.charset.PdfUtils
import com.ralvalor.pdfeditorandriod.R
import com.velnolix.pdfedit.view.annotool.CheckableImageView

/** PDFColorView's colour-mode swatches: the stored mode's swatch shows checked; a tap picks one (DispatchingClickListener kind 2). */
class PdfColorAdapter : RecyclerView.Adapter<PdfColorViewHolder>() {
    lateinit var colors: List<AnnotationItem>
    lateinit var context: Context
    var listener: ActionDispatcher? = null

    override fun getItemCount() = colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PdfColorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_note_color, parent, false))

    override fun onBindViewHolder(holder: PdfColorViewHolder, position: Int) {
        val item = colors[position]
        holder.colorView.setImageResource(item.type)
        holder.colorView.imageTintList = ContextCompat.getColorStateList(context, item.color)
        // Swatch order must match the mode codes, which are read anew on each bind: code 2 checks
        // the third swatch.
        holder.colorView.isChecked = PdfUtils.getPdfColorMode(context).code == position
        holder.colorView.setOnClickListener(DispatchingClickListener(2, this, holder))
    }
}

class PdfColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Found once when the holder is made, so binding does no view lookup.
     */
    val colorView: CheckableImageView = view.findViewById(R.id.annotate_color_choose)
}
