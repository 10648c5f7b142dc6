/*
 * Binds the annotation tree list's tool rows: it supplies the row layout and a ToolHolder, and
 * bind draws each tool from the node's AnnotationTypeLayout and its expand state.
 */
package binder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

import app.annotation.ui.AnnotationTypeLayout;
import pdf.annotation.list.TreeNode;
import treelist.AnnotationItemType;
import viewholder.ToolHolder;

/** Tool rows: the tool's icon; an open tool is marked and, when it has a colour row, shaded. */
public final class TypeItemBinder extends AnnotationItemType {
    @Override
    public int getLayoutId() {
        return R.layout.item_annotation_type;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View itemView) {
        return new ToolHolder(itemView);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position, TreeNode node) {
        ToolHolder tool = (ToolHolder) holder;
        // The item's width field holds the icon's drawable resource.
        tool.icon.setImageResource(((AnnotationTypeLayout) node.content).item.width);
        // Shading needs an expanded node that has children, so an open tool with no colour row
        // stays transparent.
        tool.setBackgroundRes(node.isExpand && !node.isLeaf() ? R.color.bg_annotation_tool_left : R.color.transparent);
        // The indicator follows expansion alone; INVISIBLE keeps its space so the icon does not
        // shift.
        tool.indicator.setVisibility(node.isExpand ? View.VISIBLE : View.INVISIBLE);
    }
}
