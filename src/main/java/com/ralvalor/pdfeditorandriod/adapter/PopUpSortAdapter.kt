/*
 * Lists sort options in a popup and shows the selection mark and direction arrow only on the row
 * at selectedPosition.
 */
package com.ralvalor.pdfeditorandriod.adapter

import androidx.recyclerview.widget.RecyclerView
import com.velnolix.basekt.base.DataBindingAdapter
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ItemPopUpSortBinding
import app.pdf.model.PopUpSortBean
import app.util3.ViewUtils
import viewholder.BindingViewHolder

class PopUpSortAdapter : DataBindingAdapter<PopUpSortBean, ItemPopUpSortBinding>() {
    /**
     * The adapter position of the active sort option, where 0 selects the first option.
     */
    var selectedPosition : Int = 0;

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: PopUpSortBean?) {
        holder as BindingViewHolder
        item as PopUpSortBean?
        holder.binding as ItemPopUpSortBinding
        holder.binding.tvValue.text = item?.getTitle()
        val selected = position == selectedPosition
        val vwSelect = holder.binding.vwSelect
        val vwUpDown = holder.binding.vwUpDown
        if (selected){
            ViewUtils.show(vwSelect);
            ViewUtils.show(vwUpDown);
            // isUpDown true picks the up icon and false picks the down icon, and a null item on
            // the selected row throws here.
            vwUpDown.setBackgroundResource(if (item!!.isUpDown())  R.drawable.ic_model_up else R.drawable.ic_model_down )
        }else{
            // Hiding both views on unselected rows clears marks that a recycled row may still
            // show.
            ViewUtils.hide(vwSelect)
            ViewUtils.hide(vwUpDown)
        }

    }
}
