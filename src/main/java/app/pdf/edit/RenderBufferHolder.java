package app.pdf.edit;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import transcode.ReferenceCleaner;

public abstract class RenderBufferHolder {
    public static final ReferenceCleaner sharedBufferHolder;

    static {
        // All three scratch objects are attached before the cleaner is published, so no reader
        // sees them unset.
        ReferenceCleaner referenceCleaner = new ReferenceCleaner(10, false);
        referenceCleaner.rectF = new RectF();
        referenceCleaner.rect = new Rect();
        referenceCleaner.matrix = new Matrix();
        sharedBufferHolder = referenceCleaner;
    }
}
