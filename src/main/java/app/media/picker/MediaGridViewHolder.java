/*
 * Holder whose root view is itself the MediaGrid cell; construction throws ClassCastException if
 * the root is any other view.
 */
package app.media.picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.internal.ui.widget.MediaGrid;

public final class MediaGridViewHolder extends RecyclerView.ViewHolder {

    public final MediaGrid mediaGrid;

    public MediaGridViewHolder(final View view) {
        super(view);
        this.mediaGrid = (MediaGrid) view;
    }
}
