/*
 * Holds the view binding for a list-style file item and gives its root view to RecyclerView's
 * holder, so the bound child views stay reachable.
 */
package app.files;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.databinding.ItemFilesListTypeBinding;

public final class ListFileViewHolder extends RecyclerView.ViewHolder {

    public final ItemFilesListTypeBinding binding;

    public ListFileViewHolder(ItemFilesListTypeBinding binding1) {
        super(binding1.getRoot());
        binding = binding1;
    }
}
