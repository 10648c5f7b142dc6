package pdf.annotation.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

import java.util.ArrayList;
import java.util.List;

import treelist.AdapterCallback;
import treelist.AnnotationItemType;

/**
 * The annotation tool bar's tree as a list: items holds the rows on screen, each tool followed by
 * its colour row while it is open. Each row's view type is its layout id, shown by the binder of
 * that layout; clicks go to AnnotationItemClickListener (type 0 for tool rows, 1 for colour rows).
 */
public final class AnnotationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<TreeNode> items = new ArrayList<>();
    public final List<AnnotationItemType> types;
    public AdapterCallback callback;

    public AnnotationAdapter(List<TreeNode> roots, List<AnnotationItemType> types) {
        this.types = types;
        setItems(roots);
    }

    /** Appends the nodes, each open one followed by its children. */
    public void setItems(List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            items.add(node);
            if (node.isExpand && !node.isLeaf()) {
                setItems(node.childList);
            }
        }
    }

    public ArrayList<TreeNode> getVisibleNodes() {
        return new ArrayList<>(items);
    }

    /** Shows the node's children from index on and marks it open; returns how many rows were added. */
    public int insertChildren(TreeNode node, int index) {
        ArrayList<TreeNode> shown = new ArrayList<>();
        node.isExpand = true;
        if (!node.isLeaf()) {
            for (Object child : node.childList) {
                shown.add((TreeNode) child);
            }
        }
        items.addAll(index, shown);
        return shown.size();
    }

    /** Hides the node's rows below it (closing open children too); toggle also marks it closed. Returns the rows removed. */
    public int removeChildren(TreeNode node, boolean toggle) {
        int removed = 0;
        if (!node.isLeaf()) {
            for (Object child : node.childList) {
                TreeNode childNode = (TreeNode) child;
                if (items.remove(childNode)) {
                    removed++;
                }
                if (childNode.isExpand) {
                    removed += removeChildren(childNode, true);
                }
            }
        }
        if (toggle) {
            node.isExpand = false;
        }
        return removed;
    }

    public void setExpanded(TreeNode node, boolean expand) {
        if (expand && !node.isExpand) {
            insertChildren(node, items.indexOf(node) + 1);
        } else if (!expand && node.isExpand) {
            removeChildren(node, true);
        }
    }

    /** Closes every open top-level row. */
    public void collapseAll() {
        for (TreeNode node : new ArrayList<>(items)) {
            if (node.parent == null && node.isExpand) {
                removeChildren(node, true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).content.getLayoutId();
    }

    private AnnotationItemType typeOf(int layoutId) {
        for (AnnotationItemType type : types) {
            if (type.getLayoutId() == layoutId) {
                return type;
            }
        }
        throw new IllegalStateException("No binder for layout " + layoutId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder = typeOf(viewType).createHolder(view);
        view.setOnClickListener(new AnnotationItemClickListener(this, holder, viewType == R.layout.item_annotation_type ? 0 : 1));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        typeOf(holder.getItemViewType()).bind(holder, position, items.get(position));
    }
}
