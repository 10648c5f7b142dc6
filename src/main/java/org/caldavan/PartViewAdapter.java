/*
 * RecyclerView adapter that shows each PartItem's text in a PartItemLayoutBinding row. The row
 * whose item id equals selectedId gets the selected state and the white text color.
 */
package org.caldavan;

import androidx.recyclerview.widget.RecyclerView;

import com.velnolix.basekt.base.DataBindingAdapter;
import com.ralvalor.pdfeditorandriod.R;

import java.util.List;

import org.caldavan.databinding.PartItemLayoutBinding;

import viewholder.BindingViewHolder;

import office.PartItem;

import app.util3.ResourceUtils;

public class PartViewAdapter extends DataBindingAdapter<PartItem, PartItemLayoutBinding> {
    /**
     * Id of the highlighted item. It is read only in onBindViewHolder, so rows already on screen
     * change only once they are rebound.
     */
    public int selectedId;

    public PartViewAdapter(List<PartItem> list, int layoutResId) {
        super(list, layoutResId);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, PartItem data) {
        BindingViewHolder vh = (BindingViewHolder)holder;
        PartItem item = (PartItem)data;
        PartItemLayoutBinding binding = (PartItemLayoutBinding)vh.binding;
        // A null item leaves a recycled row showing whatever it displayed last.
        if (item != null) {
            binding.itemText.setText(item.text);
            // Selection goes by id, not by position. With selectedId 4, only the item whose id is
            // 4 is selected and white; every other row is deselected and reset, which matters
            // because rows are recycled.
            binding.itemText.setSelected(item.id == selectedId);
            binding.itemText.setTextColor(ResourceUtils.getColor(
                    item.id == selectedId ? R.color.text_color_white : R.color.text_color));
        }
    }
}
