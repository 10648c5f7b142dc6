/*
 * Holds the view binding for a grid-style file item and gives its root view to RecyclerView's
 * holder, so the bound child views stay reachable.
 */
package app.files;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.databinding.ItemFilesGridTypeBinding;

public final class GridFileViewHolder extends RecyclerView.ViewHolder {
    public final ItemFilesGridTypeBinding binding;

    public GridFileViewHolder(ItemFilesGridTypeBinding binding1) {
        super(binding1.getRoot());
        binding = binding1;
    }
}
