/*
 * Text element built either from a zzvd value, whose r list is mapped into items through
 * ImageEngine, or from parts already in hand. Both constructors set the TextElement fields first,
 * then items.
 */
package app.ocr.model;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzvd;

import java.util.AbstractList;
import java.util.List;

import v4.ImageEngine;

import app.util3.CollectionUtils;
import pdf.geometry.TextElement;

public final class TextLine extends TextElement
{
    public final List items;

    public final synchronized List getItems()
    {
        // Returns the stored list itself, not a copy.
        return items;
    }

    public TextLine(zzvd zzvdVal)
    {
        super(zzvdVal.n, zzvdVal.o, zzvdVal.p, zzvdVal.q);
        ImageEngine tmp = new ImageEngine(29);
        items = CollectionUtils.map(zzvdVal.r, tmp);
    }

    public TextLine(String s, Rect rect, List list, String s1, AbstractList abstractList)
    {
        super(s, rect, list, s1);
        // The given list is kept as is; changes to it show through getItems.
        items = abstractList;
    }
}
