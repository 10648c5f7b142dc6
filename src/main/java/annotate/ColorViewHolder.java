/*
 * Row holder for the color list, caching the checkable color view that the adapter fills in.
 */
package annotate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnolix.pdfedit.view.annotool.CheckableImageView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public CheckableImageView colorView;

    public ColorViewHolder(View view) {
        super(view);
    }
}
