/*
 * RecyclerView adapter for the media picker grid. It builds a capture tile or a MediaGrid cell for
 * each view type and toggles an item's membership in the shared SelectionManager. Before an add,
 * toggling asks the manager whether the item may be selected; on refusal it shows a toast and
 * stops. Otherwise it adds or removes the item, rebinds every row and notifies updateListener. The
 * placeholder drawable and the ImageLoaderRegistry instance are captured once in the constructor.
 */
package app.media.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;
import com.zhihu.matisse.internal.entity.Item;

import app.media.callback.SelectionCallbacks;
import app.media.config.ImageLoader;
import app.media.config.ImageLoaderRegistry;
import app.media.selection.SelectionManager;

import toast.Toaster;

import java.util.LinkedHashSet;

public final class MediaGridAdapter extends BaseMediaAdapter implements SelectionCallbacks {

    public final Drawable placeholder;

    public final SelectionManager selectionManager;
    public final ImageLoader imageLoader;

    public final RecyclerView recyclerView;
    public int lastIndex;

    public SelectionChangeListener updateListener;
    public OnMediaClickListener onMediaClickListener;

    @SuppressWarnings("ConstantConditions")
    public MediaGridAdapter(Context context, SelectionManager selectionManager, RecyclerView recyclerView) {
        // Stable ids let RecyclerView keep holders across the notifyDataSetChanged calls each
        // toggle makes, so every row's id must not change between refreshes.
        setHasStableIds(true);
        setCursor(null);
        imageLoader = ImageLoaderRegistry.instance;
        this.selectionManager = selectionManager;
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                new int[]{R.attr.item_placeholder});
        placeholder = ta.getDrawable(0);
        ta.recycle();
        this.recyclerView = recyclerView;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 or 2 leaves this null, so the item view type must only ever
        // be 1 or 2.
        RecyclerView.ViewHolder holder = null;
        // 1: capture item, 2: media item
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.photo_capture_item, parent, false);
            holder = new CaptureViewHolder(v);
            // A capture tile click reaches the hosting context, not this adapter.
            holder.itemView.setOnClickListener(new CaptureClickListener());
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_grid_item, parent, false);
            holder = new MediaGridViewHolder(v);
        }
        return holder;
    }

    /**
     * The imageLoader.countable flag picks how the current state is tested. In countable mode,
     * Integer.MIN_VALUE from checkedNumberOf sends the item down the add path and any other number
     * removes it. Otherwise membership in the manager's selectedItems set decides. Removals are
     * never checked by checkSelectable.
     */
    public void toggleSelection(Item item, RecyclerView.ViewHolder viewHolder) {
        if (imageLoader.countable) {
            if (selectionManager.checkedNumberOf(item) == Integer.MIN_VALUE) {
                viewHolder.itemView.getContext();
                // A non-null result has its field o shown as a toast, and the selection stays
                // unchanged.
                com.google.gson.internal.f m= selectionManager.checkSelectable(item);
                if(m!=null) Toaster.show(m.o);
                if(m!=null) return;
                selectionManager.add(item);
                // Every row is rebound, not only the toggled one.
                notifyDataSetChanged();
                if (updateListener != null) updateListener.onUpdate();

            } else {
                selectionManager.remove(item);
                notifyDataSetChanged();
                if (updateListener != null) updateListener.onUpdate();

            }
        } else {
            // selectedItems must be a LinkedHashSet here, or the cast throws ClassCastException.
            LinkedHashSet<Item> linkedHashSet = (LinkedHashSet<Item>) selectionManager.selectedItems;
            if (linkedHashSet.contains(item)) {
                selectionManager.remove(item);
                notifyDataSetChanged();
                if (updateListener != null) updateListener.onUpdate();

            } else {
                viewHolder.itemView.getContext();
                com.google.gson.internal.f m= selectionManager.checkSelectable(item);
                if(m!=null) Toaster.show(m.o);
                if(m!=null) return;
                selectionManager.add(item);
                notifyDataSetChanged();
                if (updateListener != null) updateListener.onUpdate();
            }
        }
    }


}
