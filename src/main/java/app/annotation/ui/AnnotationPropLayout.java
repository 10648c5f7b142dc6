/*
 * Wraps a PageSlot as a list entry that asks to be drawn with the item_annotation_prop layout
 * resource.
 */
package app.annotation.ui;

import com.ralvalor.pdfeditorandriod.R;

import app.font.model.PageSlot;

import pdf.annotation.list.LayoutItem;

/**
 * 属性
 */
public final class AnnotationPropLayout implements LayoutItem {
    public final PageSlot item;

    public AnnotationPropLayout(PageSlot item) {
        this.item = item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_annotation_prop;
    }
}
