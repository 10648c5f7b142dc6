/*
 * Shows a palette from the colors string array rather than the adapter's item list. Each row
 * parses its string, tints a fixed swatch drawable with it and checks the swatch whose colour
 * equals selectedColor. Taps are forwarded with the adapter and position to the dispatcher.
 */
package colorlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ralvalor.pdfeditorandriod.R;
import com.velnolix.pdfedit.view.annotool.CheckableImageView;

import java.util.List;

import app.callbacks.ActionDispatcher;

/** ColorPickerView's palette: one swatch per colour string, the selected colour checked; a tap goes to the dispatcher. */
public final class ColorAdapter extends BaseQuickAdapter<Object, QuickViewHolder> {
    public String[] colors;
    public int selectedColor;
    public Context context;
    public ActionDispatcher dispatcher;

    @Override
    protected int getItemCount(List<?> items) {
        // The count comes from colors alone, so a null array gives an empty palette.
        return colors == null ? 0 : colors.length;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(LayoutInflater.from(context).inflate(R.layout.item_note_color, parent, false));
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, Object item) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read; "#FF0000"
        // parses to 0xFFFF0000.
        int color = Color.parseColor(colors[position]);
        CheckableImageView swatch = holder.getView(R.id.annotate_color_choose);
        swatch.setImageResource(R.drawable.thumbnail_custom_fill_color_bg);
        swatch.setImageTintList(ColorStateList.valueOf(color));
        // The compare is on the full ARGB int, so "#FF0000" checks only when selectedColor is
        // 0xFFFF0000, alpha included.
        swatch.setChecked(color == selectedColor);
        // The position is read at tap time, so it follows moves; it can be NO_POSITION (-1) while
        // the row is being removed.
        swatch.setOnClickListener(v -> dispatcher.onClick(this, v, holder.getBindingAdapterPosition()));
    }
}
