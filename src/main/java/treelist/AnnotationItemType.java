package treelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pdf.annotation.list.LayoutItem;
import pdf.annotation.list.TreeNode;

/** Shows the tree rows of one layout: makes their holders and binds a node to one. */
public abstract class AnnotationItemType implements LayoutItem {
    public abstract RecyclerView.ViewHolder createHolder(View itemView);

    public abstract void bind(RecyclerView.ViewHolder holder, int position, TreeNode node);
}
