package pdf.annotation.list;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** The tool bar's rows before other branches were closed (oldItems) against the adapter's rows now. */
public final class MarkupState extends DiffUtil.Callback {
    public final AnnotationAdapter adapter;
    public final List<TreeNode> oldItems;

    public MarkupState(AnnotationAdapter adapter, List<TreeNode> oldItems) {
        this.adapter = adapter;
        this.oldItems = oldItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return adapter.items.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldItems.get(oldPosition) == adapter.items.get(newPosition);
    }

    /** A tool row is bound again, since closing it changed its look; a colour row stays. */
    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return oldItems.get(oldPosition).isLeaf();
    }
}
