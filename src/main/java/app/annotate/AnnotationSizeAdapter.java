/*
 * Shows size options as checkable images and keeps track of one selected row. Each item is an
 * Object[] whose element [0] is a Float size and element [1] an Integer drawable resource. Binding
 * shows [1] and checks only the row whose position equals selectedPosition. Taps go to
 * clickListener, which is read at tap time, so it can be set or replaced after construction.
 */
package app.annotate;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnolix.pdfedit.view.annotool.CheckableImageView;
import com.ralvalor.pdfeditorandriod.R;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

/**
 * Adapter for annotation size selection
 */
public final class AnnotationSizeAdapter extends BaseQuickAdapter<Object[], RecyclerView.ViewHolder> {
    /**
     * -1 means no row is checked; inside this class only selectSize changes it.
     */
    public int selectedPosition = -1;
    /** The size tap listener that the eraser panel sets. */
    public OnItemClickListener clickListener;

    public AnnotationSizeAdapter() {
        super();
        // The wrapper does nothing while clickListener is still null.
        setOnItemClickListener((adapter, view, position) -> {
            if (clickListener != null) {
                clickListener.onClick(adapter, view, position);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object[] item) {
        QuickViewHolder sizeHolder = (QuickViewHolder) holder;
        int sizeResId = (Integer) ((Object[]) item)[1];
        ((ImageView) sizeHolder.findView(R.id.check_rubber_size))
            .setImageResource(sizeResId);
        ((CheckableImageView) sizeHolder.findView(R.id.check_rubber_size))
            .setChecked(position == selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_annotate_size, parent);
    }

    /**
     * Matching uses exact float equality, and the first matching item becomes selected and all
     * rows rebind. For example, 2.5f selects a row holding 2.5f but not one holding 2.4999f. When
     * nothing matches, the selection and the rows stay as they were.
     */
    public void selectSize(float size) {
        int index = 0;
        for (Object rawItem : getItems()) {
            Object[] base = (Object[]) rawItem;
            float itemSize = (Float) base[0];
            if (itemSize == size) {
                selectedPosition = index;
                notifyDataSetChanged();
                break;
            }
            index++;
        }
    }
}
