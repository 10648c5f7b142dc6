/*
 * Builds the eraser settings panel: a horizontal list of five eraser sizes and two check views
 * that choose between mode 0 and mode 1. The chosen mode is saved as an int in the
 * "annotationControlType" preferences, under the eraser tool's enum name, and copied into
 * EraserToolHolder.eraserTool.eraserMode. On construction, the saved value, or
 * AnnotationDefaults.defaultLayer when none exists, sets the initial check. typeOptions links each
 * mode number to its check view, and both refreshSelection and the click wiring walk it.
 */
package com.velnolix.pdfedit.view.annotool.markup.annote;

import app.callbacks.ActionDispatcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.annotate.AnnotationSizeAdapter;
import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;
import app.markup.EraserToolHolder;

import com.velnolix.pdfedit.view.annotool.menu.AnnotationMenu;
import com.ralvalor.pdfeditorandriod.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.base2.AppContext;
public class AnnotateEraserView extends RelativeLayout implements View.OnClickListener {
    public CheckedTextView allTypeCheck;
    public AnnotationMenu annotationMenu;
    public CheckedTextView apartTypeCheck;
    public AnnotationSizeAdapter sizeAdapter;
    public RecyclerView sizeRecyclerView;
    public ArrayList sizeOptions;
    public ArrayList typeOptions;

    /**
     * Only calls super: the lists, the adapter and every child view stay null, and no layout is
     * inflated.
     */
    public AnnotateEraserView(Context context) {
        super(context);
    }

    public AnnotateEraserView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The lists and the adapter must exist before setupViews, which fills and uses them.
        this.sizeOptions = new ArrayList();
        this.typeOptions = new ArrayList();
        this.sizeAdapter = new AnnotationSizeAdapter();
        setupViews(context);
    }

    public AnnotateEraserView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.sizeOptions = new ArrayList();
        this.typeOptions = new ArrayList();
        this.sizeAdapter = new AnnotationSizeAdapter();
        setupViews(context);
    }

    public final void setupViews(Context context) {
        // Each size option is an Object[] holding the eraser width as a Float and the drawable
        // resource for its preview; the list runs from 10 to 40.
        Object[] objArr = {Float.valueOf(10.0f), Integer.valueOf(R.drawable.drawable_annotation_rubber_circle_10)};
        // attachToRoot true adds the layout's children to this view, so the lookups on inflate
        // find them here.
        View inflate = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_fragment_eraser, this, true);
        this.allTypeCheck = (CheckedTextView) inflate.findViewById(R.id.check_rubber_type_all);
        this.sizeRecyclerView = (RecyclerView) inflate.findViewById(R.id.rv_size);
        this.sizeOptions.add(objArr);
        this.sizeOptions.add(new Object[]{Float.valueOf(18.0f), Integer.valueOf(R.drawable.drawable_annotation_rubber_circle_15)});
        this.sizeOptions.add(new Object[]{Float.valueOf(24.0f), Integer.valueOf(R.drawable.drawable_annotation_rubber_circle_20)});
        this.sizeOptions.add(new Object[]{Float.valueOf(32.0f), Integer.valueOf(R.drawable.drawable_annotation_rubber_circle_25)});
        this.sizeOptions.add(new Object[]{Float.valueOf(40.0f), Integer.valueOf(R.drawable.drawable_annotation_rubber_circle_30)});
        this.sizeAdapter.submitList(this.sizeOptions);
        // Orientation 0 is horizontal, and the list is not reversed.
        this.sizeRecyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        this.sizeRecyclerView.setAdapter(this.sizeAdapter);
        this.sizeAdapter.clickListener = new ActionDispatcher(27, this);
        this.apartTypeCheck = (CheckedTextView) inflate.findViewById(R.id.check_rubber_type_apart);
        // The numbers 0 and 1 are the same values that onClick saves and puts into eraserMode.
        this.typeOptions.add(new Object[]{0, this.allTypeCheck});
        this.typeOptions.add(new Object[]{1, this.apartTypeCheck});
        ((TextView) inflate.findViewById(R.id.bottom_sheet_eraser_name)).setText(R.string.annotate_type_eraser);
        // The width returned for the eraser key, with AnnotationDefaults.textSize passed as the
        // fallback, picks the initially selected size.
        this.sizeAdapter.selectSize(PdfUtils.getAnnotationWidth(AnnotationTool.eraser.name(), AnnotationDefaults.textSize));
        // A saved value other than 0 or 1 leaves both checks cleared.
        refreshSelection(AppContext.get().getSharedPreferences("annotationControlType", 0).getInt(AnnotationTool.eraser.name(), AnnotationDefaults.defaultLayer));
        Iterator it = this.typeOptions.iterator();
        while (it.hasNext()) {
            ((CheckedTextView) ((Object[]) it.next())[1]).setOnClickListener(this);
        }
    }

    /**
     * Checks the view whose mode equals selectedType and clears the rest; e.g. 1 checks apart and
     * unchecks all.
     */
    public final void refreshSelection(int selectedType) {
        Iterator it = this.typeOptions.iterator();
        while (it.hasNext()) {
            Object[] objArr = (Object[]) it.next();
            ((CheckedTextView) objArr[1]).setChecked(((Integer) objArr[0]).intValue() == selectedType);
        }
    }

    public AnnotationMenu getAnnotationMenu() {
        return this.annotationMenu;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        // Each branch first updates the checks, then saves the mode, then sets the live eraser
        // mode; taps on any other view do nothing.
        if (id == R.id.check_rubber_type_all) {
            refreshSelection(0);
            String name = AnnotationTool.eraser.name();
            SharedPreferences sharedPreferences = AppContext.get().getSharedPreferences("annotationControlType", 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt(name, 0);
            // commit writes synchronously on the calling thread, unlike apply.
            edit.commit();
            // EraserToolHolder.eraserTool must be set before a tap, or this line throws.
            EraserToolHolder.eraserTool.eraserMode = 0;
        } else if (id == R.id.check_rubber_type_apart) {
            refreshSelection(1);
            String name2 = AnnotationTool.eraser.name();
            SharedPreferences sharedPreferences2 = AppContext.get().getSharedPreferences("annotationControlType", 0);
            SharedPreferences.Editor edit2 = sharedPreferences2.edit();
            edit2.putInt(name2, 1);
            edit2.commit();
            EraserToolHolder.eraserTool.eraserMode = 1;
        }
    }

    public void setAnnotationMenu(AnnotationMenu annotationMenu) {
        this.annotationMenu = annotationMenu;
    }
}
