/*
 * Binds the annotation tree list's colour rows: it supplies the row layout and a plain holder, and
 * bind reads the node's content as an AnnotationPropLayout to draw the swatch.
 */
package binder;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

import app.annotation.ui.AnnotationPropLayout;
import app.font.model.PageSlot;
import pdf.annotation.list.TreeNode;
import treelist.AnnotationItemType;

/** Colour rows: a swatch of the tool's colour in its border. */
public final class PropItemBinder extends AnnotationItemType {
    @Override
    public int getLayoutId() {
        return R.layout.item_annotation_prop;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View itemView) {
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position, TreeNode node) {
        // The node's content must be an AnnotationPropLayout; any other content throws
        // ClassCastException here.
        PageSlot slot = ((AnnotationPropLayout) node.content).item;
        ImageView swatch = holder.itemView.findViewById(R.id.iv_color);
        // The slot's fields carry resources, not sizes: width is the swatch image, index the tint
        // colour, height the border background.
        swatch.setImageResource(slot.width);
        swatch.setImageTintList(ColorStateList.valueOf(slot.index));
        swatch.setBackgroundResource(slot.height);
    }
}
