/*
 * Handles taps on the mark-up tool's colour list and colours returned by its colour picker. Both
 * work on the view's colors list, whose last entry is the custom-colour slot. A tap on the custom
 * row (presetIndex -1) opens the picker through animatePanels(true). A tap on a preset row
 * resolves its colour resource, stores it as the current tool's colour through the shared
 * EditStateHolder manager and refreshes the annotation menu. A picked colour is written into the
 * last item as a raw ARGB value, and only that row is redrawn.
 */
package app.annotate;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotateMarkUpView;
import com.velnolix.pdfedit.view.annotool.menu.AnnotationMenu;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.colorpicker.ColorSelectListener;
import app.font.charset.AnnotationTool;
import app.markup.AnnotationManager;
import app.markup.EditStateHolder;

/**
 * Listener for AnnotateMarkUpView
 */
public final class AnnotateMarkUpListener implements BaseQuickAdapter.OnItemClickListener, ColorSelectListener {
    public final AnnotateMarkUpView view;

    public AnnotateMarkUpListener(AnnotateMarkUpView view) {
        this.view = view;
    }

    @Override
    public void onColorSelected(int color) {
        AnnotateMarkUpView markUpView = this.view;
        // The last item holds the custom color
        ((AnnotationItem) markUpView.colors.get(markUpView.colors.size() - 1)).color = color;
        // Precondition: colors must not be empty, because its last index is both written and
        // rebound here.
        markUpView.setColorCustom(color);
        markUpView.adapter.notifyItemChanged(markUpView.colors.size() - 1);
    }

    @Override
    public void onClick(BaseQuickAdapter adapter, View view, int position) {
        AnnotateMarkUpView markUpView = this.view;
        // A negative position, or one at or past the list size, changes neither the colour nor the
        // selection.
        if (position >= 0) {
            if (position < markUpView.colors.size()) {
                AnnotationItem item = (AnnotationItem) markUpView.colors.get(position);
                if (item != null) {
                    int presetIndex = item.presetIndex;
                    int defaultColor = -1;
                    if (presetIndex == -1) {
                        // Custom color selected - show color picker
                        markUpView.animatePanels(true);
                    } else {
                        // Preset color selected - apply color to annotation
                        AnnotationManager editHandler = EditStateHolder.instance;
                        int colorRes = item.color;
                        // For preset rows, item.color is a colour resource id. The value -1 means
                        // there is no resource, and -1 is passed on as the colour itself.
                        int selectedColor = colorRes != -1 ? ContextCompat.getColor(markUpView.context, colorRes) : defaultColor;
                        AnnotationTool annotationType = markUpView.annotationType;
                        editHandler.setAnnotationColor(annotationType, selectedColor, true);
                        // Update menu UI with new color
                        AnnotationMenu menu = markUpView.annotationMenu;
                        if (menu != null) {
                            menu.onModeChanged(annotationType);
                        }
                    }
                    // The row is marked as selected on both branches, so the custom slot shows as
                    // checked while the picker is open.
                    markUpView.adapter.setSelectedIndex(position);
                }
            }
        } else {
            int defaultColor = AnnotateMarkUpView.defaultColor;
        }
    }
}
