/*
 * Text element built either from a zzuz value, whose r list is mapped into items through
 * ComponentProvider, or from parts already in hand. Both constructors set the TextElement fields
 * first, then items.
 */
package app.ocr.model;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzuz;

import java.util.AbstractList;
import java.util.List;

import app.heartbeat.ComponentProvider;
import app.util3.CollectionUtils;
import pdf.geometry.TextElement;

public final class TextSymbol extends TextElement
{
    public final List items;

    public final synchronized List getItems()
    {
        // Returns the stored list itself, not a copy.
        return items;
    }

    public TextSymbol(zzuz zzuzVal)
    {
        super(zzuzVal.n, zzuzVal.o, zzuzVal.p, zzuzVal.q);
        ComponentProvider tmp = new ComponentProvider(29);
        items = CollectionUtils.map(zzuzVal.r, tmp);
    }

    public TextSymbol(String s, Rect rect, List list, String s1, AbstractList abstractList)
    {
        super(s, rect, list, s1);
        // The given list is kept as is; changes to it show through getItems.
        items = abstractList;
    }
}
