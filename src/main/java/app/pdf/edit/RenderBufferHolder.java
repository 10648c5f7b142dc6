/*
 * Builds one PagePartRenderer at class load, with its own RectF, Rect and Matrix, and shares it as
 * the renderer passed with every PdfTask that TileRenderer posts.
 */
package app.pdf.edit;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import renderer.PagePartRenderer;

public abstract class RenderBufferHolder {
    public static final PagePartRenderer sharedBufferHolder;

    static {
        PagePartRenderer referenceCleaner = new PagePartRenderer();
        referenceCleaner.rectF = new RectF();
        referenceCleaner.rect = new Rect();
        referenceCleaner.matrix = new Matrix();
        sharedBufferHolder = referenceCleaner;
    }
}
