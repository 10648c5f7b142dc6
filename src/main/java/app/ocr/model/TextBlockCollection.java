/*
 * Gathers entries into one new ArrayList, either mapped from a zzvf value's o list or copied from
 * an ArrayBackedList.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_common.zzvf;

import java.util.ArrayList;

import app.util3.CollectionUtils;
import app.encoding.ArrayBackedList;
import pdf.geometry.PdfCoordinates;

public final class TextBlockCollection
{
    public final ArrayList entries;

    public TextBlockCollection(zzvf zzvfVal)
    {
        entries = new ArrayList();
        // A null zzvfVal throws NullPointerException here, before o is read.
        zzvfVal.getClass();
        entries.addAll(CollectionUtils.map(zzvfVal.o, new PdfCoordinates(29)));
    }

    public TextBlockCollection(ArrayBackedList arrayBackedList)
    {
        entries = new ArrayList();
        // addAll copies the element references, so later changes to the source list do not show
        // here.
        entries.addAll(arrayBackedList);
    }

}
