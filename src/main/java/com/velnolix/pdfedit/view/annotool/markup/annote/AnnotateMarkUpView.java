/*
 * Builds the colour panel for a markup tool: a one-row grid of eight swatches, seven preset colour
 * resources plus one custom slot that holds selectedColor, and a ColorPickerView in a second
 * panel. On setup, the first swatch within 2 per RGB channel of selectedColor is preselected.
 * Swatch taps and picker choices both go to AnnotateMarkUpListener instances tied to this view.
 * animatePanels slides between the info panel and the colour-control panel. setColorCustom stores
 * a colour for annotationType in EditStateHolder and notifies the attached AnnotationMenu.
 */
package com.velnolix.pdfedit.view.annotool.markup.annote;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.annotate.AnnotateColorAdapter;
import app.annotate.AnnotateMarkUpAnimatorListener;
import app.annotate.AnnotateMarkUpListener;
import app.annotate.AnnotationItem;
import app.font.charset.AnnotationTool;
import app.markup.EditStateHolder;

import com.velnolix.pdfedit.view.annotool.menu.AnnotationMenu;
import com.velnolix.pdfedit.view.colorpicker.ColorPickerView;
import com.ralvalor.pdfeditorandriod.R;

import java.util.ArrayList;


public class AnnotateMarkUpView extends RelativeLayout {
    public static final int defaultColor = 0;
    public AnnotateColorAdapter adapter;
    public AnnotationMenu annotationMenu;
    public AnnotationTool annotationType;
    public ArrayList colors;
    public ColorPickerView colorPicker;
    public RecyclerView colorRecyclerView;
    public Context context;
    public LinearLayout infoCheckLayout;
    public LinearLayout llColorControl;
    /**
     * An ARGB int, where -1 is opaque white.
     */
    public int selectedColor;
    public TextView toolNameText;

    /**
     * Only calls super: selectedColor stays 0, nothing is inflated and every view field is null.
     */
    public AnnotateMarkUpView(Context context) {
        super(context);
    }

    public AnnotateMarkUpView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Must be set before setupViews, which builds the custom swatch and the preselection from
        // it.
        this.selectedColor = -1;
        setupViews(context);
    }

    public AnnotateMarkUpView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.selectedColor = -1;
        setupViews(context);
    }

    public final void setupViews(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_fragment_color, this, true);
        this.colorRecyclerView = (RecyclerView) inflate.findViewById(R.id.annotate_color_choose);
        this.infoCheckLayout = (LinearLayout) inflate.findViewById(R.id.annotation_info_check);
        this.llColorControl = (LinearLayout) inflate.findViewById(R.id.annotation_color_control);
        this.colorPicker = (ColorPickerView) inflate.findViewById(R.id.colorPickerView);
        View backButton = inflate.findViewById(R.id.annotation_color_back);
        // The back button slides the colour controls out and brings the info panel back in.
        backButton.setOnClickListener(v -> animatePanels(false));
        TextView textView = (TextView) inflate.findViewById(R.id.bottom_sheet_color_name);
        this.toolNameText = textView;
        // setupViews runs from the constructor before anything can assign annotationType, so at
        // that point it is null and the title keeps its layout text.
        if (this.annotationType != null) switch (this.annotationType) {
            case Highlight:
                textView.setText(R.string.annotate_type_highlight);
                break;
            case underline:
                textView.setText(R.string.annotate_type_underline);
                break;
            case strikeout:
                textView.setText(R.string.annotate_type_strikeout);
                break;
            case note:
                textView.setText(R.string.annotate_type_note);
                break;
            case eraser:
                textView.setText(R.string.annotate_type_eraser);
                break;
            case pencil:
                textView.setText(R.string.annotate_type_pencil);
                break;
            case markerPen:
                textView.setText(R.string.annotate_type_highlighter);
                break;
            case text:
                textView.setText(R.string.annotate_type_text);
                break;
            default:
                break;
        }
        ArrayList arrayList = new ArrayList();
        this.colors = arrayList;
        // Preset swatches store a colour resource id, not a colour value, and share the same fill
        // and border backgrounds.
        arrayList.add(new AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.annotate_color_1, R.drawable.thumbnail_custom_border_color_bg, R.color.mainColorBlueDark));
        this.colors.add(new AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.annotate_color_2, R.drawable.thumbnail_custom_border_color_bg, R.color.mainColorBlueDark));
        this.colors.add(new AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.annotate_color_3, R.drawable.thumbnail_custom_border_color_bg, R.color.mainColorBlueDark));
        this.colors.add(new AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.annotate_color_4, R.drawable.thumbnail_custom_border_color_bg, R.color.mainColorBlueDark));
        this.colors.add(new AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.annotate_color_5, R.drawable.thumbnail_custom_border_color_bg, R.color.mainColorBlueDark));
        this.colors.add(new AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.annotate_color_6, R.drawable.thumbnail_custom_border_color_bg, R.color.mainColorBlueDark));
        this.colors.add(new AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.annotate_color_7, R.drawable.thumbnail_custom_border_color_bg, R.color.mainColorBlueDark));
        // The custom swatch stores selectedColor itself as a raw colour and has its own border
        // background.
        this.colors.add(new AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, this.selectedColor, R.mipmap.thumbnail_custom_none_fill_color_bg, -1));
        AnnotateColorAdapter annotateColorAdapter = new AnnotateColorAdapter(this.colors);
        this.adapter = annotateColorAdapter;
        // A span count equal to the list size, 8, puts every swatch on one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, this.colors.size());
        this.colorRecyclerView.setLayoutManager(gridLayoutManager);
        this.colorRecyclerView.setAdapter(annotateColorAdapter);
        // Only RGB is extracted, so alpha plays no part in the match.
        int red = Color.red(this.selectedColor);
        int green = Color.green(this.selectedColor);
        int blue = Color.blue(this.selectedColor);
        // Preselect the first entry whose color is within a small tolerance of the current color.
        for (int index = 0; index < this.colors.size(); index++) {
            int itemColor = ((AnnotationItem) this.colors.get(index)).color;
            // Items whose presetIndex is -1 hold a raw colour; the others hold a resource id,
            // which is resolved against the context first.
            if (((AnnotationItem) this.colors.get(index)).presetIndex != -1) {
                itemColor = ContextCompat.getColor(this.context, itemColor);
            }
            int itemRed = Color.red(itemColor);
            int itemGreen = Color.green(itemColor);
            int itemBlue = Color.blue(itemColor);
            int redDiff = Math.abs(itemRed - red);
            int greenDiff = Math.abs(itemGreen - green);
            int blueDiff = Math.abs(itemBlue - blue);
            // Allows a difference of up to 2 per channel; e.g. a current colour of 255,255,255
            // matches 254,253,255 but not 250,255,255.
            if (redDiff <= 2 && greenDiff <= 2 && blueDiff <= 2) {
                // break keeps the first match; if nothing matches, no index is set on the adapter.
                this.adapter.setSelectedIndex(index);
                break;
            }
        }
        this.adapter.itemListener = new AnnotateMarkUpListener(this);
        // The picker gets its own listener instance, bound to the same view.
        this.colorPicker.setColorSelect(new AnnotateMarkUpListener(this));
    }

    /**
     * true slides the info panel left by the view's width and brings the colour control in from
     * the right; false reverses this. Each move takes 300 ms and passes 0 or 1 to
     * AnnotateMarkUpAnimatorListener.
     */
    public final void animatePanels(boolean showColorControl) {
        if (showColorControl) {
            this.infoCheckLayout.animate().x(-getWidth()).setDuration(300L);
            // Placing the control at the right edge before making it visible keeps it from
            // appearing at its old position.
            this.llColorControl.setX(getWidth());
            this.llColorControl.setVisibility(0);
            this.llColorControl.animate().x(0.0f).setDuration(300L).setListener(new AnnotateMarkUpAnimatorListener(this, 0));
            return;
        }
        // Made visible again before sliding back, in case it was hidden while off screen.
        this.infoCheckLayout.setVisibility(0);
        this.infoCheckLayout.animate().x(0.0f).setDuration(300L);
        this.llColorControl.animate().x(getWidth()).setDuration(300L).setListener(new AnnotateMarkUpAnimatorListener(this, 1));
    }

    public AnnotationMenu getAnnotationMenu() {
        return this.annotationMenu;
    }

    public void setAnnotationMenu(AnnotationMenu annotationMenu) {
        this.annotationMenu = annotationMenu;
    }

    /**
     * Stores the colour for the tool, remembers it as selectedColor, then notifies the menu;
     * annotationType is passed on as it is, even when null.
     */
    public void setColorCustom(int color) {
        AnnotationTool annotationType = this.annotationType;
        EditStateHolder.instance.setAnnotationColor(annotationType, color, true);
        this.selectedColor = color;
        AnnotationMenu annotationMenu = this.annotationMenu;
        // Skipped when no menu is attached, which is the case until setAnnotationMenu is called.
        if (annotationMenu != null) {
            annotationMenu.onModeChanged(annotationType);
        }
    }
}
