/*
 * A color picker that shows ColorPalette.colors in a 12-column RecyclerView grid through a
 * ColorAdapter. Selection events go through an ActionDispatcher built with this view.
 * setSelectColor highlights the palette entry whose parsed ARGB value equals the given color, and
 * setColorSelect stores the listener.
 */
package com.velnolix.pdfedit.view.colorpicker;

import app.callbacks.ActionDispatcher;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import colorlist.ColorAdapter;
import app.colorpicker.ColorSelectListener;

import com.ralvalor.pdfeditorandriod.R;

import palette.ColorPalette;

public class ColorPickerView extends RelativeLayout {

    public final ColorAdapter colorAdapter;
    public ColorSelectListener colorSelectListener;
    public final RecyclerView colorList;

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_color_picker, this, true);
        colorList = view.findViewById(R.id.rv_color_list);
        // With 12 spans per row, entry i lands in row i / 12 and column i % 12. For example, entry
        // 25 appears in row 2, column 1.
        colorList.setLayoutManager(new GridLayoutManager(context, 12));
        String[] colors = ColorPalette.colors;
        ColorAdapter adapter = new ColorAdapter();
        adapter.selectedColor = -1;
        adapter.colors = colors;
        adapter.context = context;
        colorAdapter = adapter;
        colorList.setAdapter(colorAdapter);
        // The dispatcher is attached after setAdapter, so it holds a reference to this view for
        // routing selections.
        colorAdapter.dispatcher = new ActionDispatcher(9, this);
    }

    public void setColorSelect(ColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }

    public ColorSelectListener getColorSelect() {
        return colorSelectListener;
    }

    public void setSelectColor(int color) {
        if (null != colorAdapter) {
            String[] colors = ColorPalette.colors;
            // The search stops at the first match. If no entry matches, selectedColor and the grid
            // stay as they were. Color.parseColor throws IllegalArgumentException for a string it
            // cannot parse.
            for (int idx = 0; idx < 120; idx++) {
                String s = colors[idx];
                int newColor = Color.parseColor(s);
                // The comparison is on the full ARGB int, so a color that differs only in alpha
                // does not match any entry.
                if (newColor == color) {
                    colorAdapter.selectedColor = newColor;
                    colorAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Only the superclass cleanup runs; this view releases nothing of its own.
        super.onDetachedFromWindow();
    }
}
