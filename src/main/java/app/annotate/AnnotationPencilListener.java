/*
 * Handles the pencil panel's colour list. A tap on the custom row (presetIndex -1) opens the sheet
 * with toggleSheet(true). A tap on a preset row resolves its colour resource and applies it
 * directly through setColorCustom, without going through the annotation manager. A colour from the
 * picker replaces the last item's color, and only that row is redrawn. Only an in-range, non-null
 * row tap moves the adapter's selection.
 */
package app.annotate;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationPencilView;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.colorpicker.ColorSelectListener;

/**
 * Listener for pencil annotation color picker selection.
 * Handles custom and preset colors via RecyclerView item click and custom color selection.
 */
public final class AnnotationPencilListener implements BaseQuickAdapter.OnItemClickListener, ColorSelectListener {
    public final AnnotationPencilView view;

    public AnnotationPencilListener(AnnotationPencilView view) {
        this.view = view;
    }

    @Override
    public void onColorSelected(int color) {
        AnnotationPencilView pencilView = this.view;
        // The last item holds the custom color
        ((AnnotationItem) pencilView.colorItems.get(pencilView.colorItems.size() - 1)).color = color;
        pencilView.setColorCustom(color);
        // Precondition: colorItems must not be empty, because its last index is both written and
        // rebound.
        pencilView.colorAdapter.notifyItemChanged(pencilView.colorItems.size() - 1);
    }

    @Override
    public void onClick(BaseQuickAdapter adapter, View view, int position) {
        AnnotationPencilView pencilView = this.view;
        if (position >= 0) {
            if (position < pencilView.colorItems.size()) {
                AnnotationItem item = (AnnotationItem) pencilView.colorItems.get(position);
                if (item != null) {
                    int presetIndex = item.presetIndex;
                    int defaultColor = -1;
                    if (presetIndex == -1) {
                        pencilView.toggleSheet(true);
                    } else {
                        int colorRes = item.color;
                        // A row without a resource (color -1) applies -1 as the colour value
                        // itself.
                        pencilView.setColorCustom(colorRes != -1 ? ContextCompat.getColor(pencilView.context, colorRes) : defaultColor);
                    }
                    pencilView.colorAdapter.setSelectedIndex(position);
                }
            }
        } else {
            int defaultMode = AnnotationPencilView.defaultMode;
        }
    }
}
