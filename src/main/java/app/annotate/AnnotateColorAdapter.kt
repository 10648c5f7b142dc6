/*
 * Binds AnnotationItem swatches into a RecyclerView. Each row draws the item's sizeValue drawable
 * tinted with its color resource, except the last row, which stays untinted. selectedIndex marks
 * the checked swatch, and setSelectedIndex updates it and rebinds every row. Taps pass through the
 * adapter's own click listener to whatever itemListener is current, so assigning a new
 * itemListener later takes effect without registering again.
 */
package app.annotate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velnolix.pdfedit.view.annotool.CheckableImageView
import com.ralvalor.pdfeditorandriod.R

class AnnotateColorAdapter(data: MutableList<AnnotationItem>) :
    BaseQuickAdapter<AnnotationItem, RecyclerView.ViewHolder>(data) {

    //选中项
    @JvmField
    var selectedIndex: Int = -1

    /** The swatch tap listener that the panel views set. */
    @JvmField
    var itemListener: OnItemClickListener<*>? = null

    init {
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener { adapter, view, position -> (itemListener as OnItemClickListener<AnnotationItem>?)?.onClick(adapter, view, position) }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return QuickViewHolder(R.layout.item_annotate_color, parent)
    }

    override fun onBindViewHolder(
        viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        bean: AnnotationItem?
    ) {
        val iv_color = viewHolder.itemView.findViewById<CheckableImageView>(R.id.annotate_color_choose)
        iv_color.setImageResource(bean!!.sizeValue)

        if (position == itemCount - 1) {
            //最后一项不染色
            iv_color.imageTintList = null
        } else {
            // The color is resolved with the attached RecyclerView's context. Binding while the
            // adapter is not attached throws.
            val view: View = recyclerView
                ?: throw IllegalStateException(
                    "Please get it after onAttachedToRecyclerView()"
                        .toString()
                )
            iv_color.imageTintList = ContextCompat.getColorStateList(view.context,bean.color)
        }

        iv_color.isChecked = selectedIndex == position
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        // Rebinding every row makes both the previously checked swatch and the newly checked one
        // redraw.
        notifyDataSetChanged()
    }
}
