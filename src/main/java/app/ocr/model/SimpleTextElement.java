/*
 * A final TextElement that adds no members; its constructor passes all four arguments unchanged to
 * the superclass.
 */
package app.ocr.model;

import android.graphics.Rect;

import java.util.List;

import pdf.geometry.TextElement;

public final class SimpleTextElement extends TextElement
{
    public SimpleTextElement(String s, Rect rect, List list, String s1)
    {
        super(s, rect, list, s1);
    }
}
