/*
 * Lists annotation color choices in a RecyclerView, drawing each item's icon and color tint and
 * marking the item at selectedIndex as checked. Taps go through a DispatchingClickListener built
 * for the bound holder.
 */
package annotate;

import app.annotate.AnnotationItem;

import app.callbacks.ActionDispatcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velnolix.pdfedit.view.annotool.CheckableImageView;
import com.ralvalor.pdfeditorandriod.R;

import java.util.List;

public final class ColorAdapter extends RecyclerView.Adapter<ColorViewHolder> {
    public List<AnnotationItem> items;
    public Context context;
    public int selectedIndex;
    public ActionDispatcher listener;

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(ColorViewHolder colorViewHolder, int i) {
        ColorViewHolder colorViewHolder2 = colorViewHolder;
        List<AnnotationItem> list = this.items;
        AnnotationItem annotationItem = list.get(i);
        // A null item leaves the recycled view showing whatever it was last bound to.
        if (annotationItem != null) {
            colorViewHolder2.colorView.setImageResource(annotationItem.type);
            // The last item is not tinted.
            if (i != list.size() - 1) {
                colorViewHolder2.colorView.setImageTintList(ContextCompat.getColorStateList(this.context, annotationItem.color));
            } else {
                // The tint is cleared explicitly because holders are reused; otherwise the last
                // item could keep a tint from an earlier position.
                colorViewHolder2.colorView.setImageTintList(null);
            }
            // Only the position equal to selectedIndex is checked, so moving the selection needs
            // both the old and the new positions rebound.
            colorViewHolder2.colorView.setChecked(this.selectedIndex == i);
            colorViewHolder2.colorView.setOnClickListener(new DispatchingClickListener(0, this, colorViewHolder2));
        }
    }

    @Override // RecyclerView.Adapter
    public final ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_note_color, (ViewGroup) null);
        ColorViewHolder colorViewHolder = new ColorViewHolder(inflate);
        // The color view is looked up once here and kept in the holder, so binding skips the
        // search.
        colorViewHolder.colorView = (CheckableImageView) inflate.findViewById(R.id.annotate_color_choose);
        return colorViewHolder;
    }
}
