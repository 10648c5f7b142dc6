/*
 * Builds a color picker panel by inflating a bottom-sheet layout into this RelativeLayout and
 * showing five AnnotationItem color entries through PdfColorAdapter in a grid RecyclerView. Both
 * constructors run initView, which fills the list, wires the adapter, compares the stored color
 * mode code from PdfUtils against the list size, and then registers an ActionDispatcher built with
 * 13 and this view as the adapter's listener.
 */
package com.velnolix.pdfedit.view.pdfcolormode;

import app.callbacks.ActionDispatcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

import pdfcolor.PdfColorAdapter;

import java.util.ArrayList;

import app.font.charset.PdfUtils;

import app.annotate.AnnotationItem;

public class PDFColorView extends RelativeLayout {
    /**
     * Index 0 is the white90 entry, the first one added in initView.
     */
    public static final int DEFAULT_COLOR_INDEX = 0;

    public ArrayList<AnnotationItem> colorList;

    public PdfColorAdapter colorAdapter;

    public Context context;

    public RecyclerView colorRecycler;

    public PDFColorView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PDFColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // With attachToRoot true, inflate returns this view itself, so the lookup below searches
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_fragment_pdf_color, this, true);
        colorRecycler = view.findViewById(R.id.pdf_color_choose);
        colorList = new ArrayList<>();
        // Insertion order fixes each color's index, which is the range the stored mode code is
        // checked against; every entry shares the same fill, border and selection resources and
        // differs only in fill color.
        colorList.add(new AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.white90, R.drawable.thumbnail_custom_border_color_bg, R.color.pdf_color_select));
        colorList.add(new AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.black, R.drawable.thumbnail_custom_border_color_bg, R.color.pdf_color_select));
        colorList.add(new AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.green_388e3c, R.drawable.thumbnail_custom_border_color_bg, R.color.pdf_color_select));
        colorList.add(new AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.gray, R.drawable.thumbnail_custom_border_color_bg, R.color.pdf_color_select));
        colorList.add(new AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.light_yellow, R.drawable.thumbnail_custom_border_color_bg, R.color.pdf_color_select));
        colorAdapter = new PdfColorAdapter();
        colorAdapter.setColors(colorList);
        colorAdapter.setContext(getContext());
        // With eight columns, the five colors fit in one row, leaving three empty cells.
        colorRecycler.setLayoutManager(new GridLayoutManager(this.context, 8));
        colorRecycler.setAdapter(colorAdapter);
        // Refresh only when the stored index points at one of the listed colors
        int index = PdfUtils.getPdfColorMode(this.context).getCode();
        if (index < colorList.size()) {
            colorAdapter.notifyDataSetChanged();
        }
        colorAdapter.setListener(new ActionDispatcher(13, this));
    }

}
