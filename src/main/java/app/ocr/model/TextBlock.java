/*
 * Text element built either from a zzvb value, whose t list is mapped into items, or from parts
 * already in hand. Both constructors fill the common TextElement fields first and then set items.
 */
package app.ocr.model;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzvb;

import java.util.ArrayList;
import java.util.List;

import app.util3.CollectionUtils;
import app.encoding.ArrayBackedList;
import pdf.geometry.TextElement;
import t6.IndexedFunction;

public final class TextBlock extends TextElement
{
    public final List items;

    /**
     * Returns the stored list itself, not a copy.
     */
    public final synchronized List getItems()
    {
        return items;
    }

    public TextBlock(zzvb zzvbVal)
    {
        super(zzvbVal.n, zzvbVal.o, zzvbVal.p, zzvbVal.q);
        List tmp = zzvbVal.t;
        // A null t is replaced by an empty list before mapping.
        if(tmp == null)
            tmp = new ArrayList();
        items = CollectionUtils.map(tmp, new IndexedFunction(29));
    }

    public TextBlock(String s, Rect rect, List list, String s1, ArrayBackedList arrayBackedList)
    {
        super(s, rect, list, s1);
        // The given list is stored as is; changes to it show through getItems.
        items = arrayBackedList;
    }

}
