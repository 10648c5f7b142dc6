/*
 * Holds the state of FileImportActivity-style URI resolution in ImagePreViewActivity. The three
 * Object slots and the iterator keep loop progress across suspensions, so a resumed call can carry
 * on over the remaining URIs. invokeSuspend re-enters resolveIntentUris with this frame.
 */
package app.callbacks2;

import com.ralvalor.pdfeditorandriod.activity.ImagePreViewActivity;

import java.util.Iterator;

import app.coroutine.Continuation;
import app.coroutine.ContinuationImpl;

public final class ImagePreviewContinuation extends ContinuationImpl {
    public final ImagePreViewActivity activity;
    public ImagePreViewActivity savedActivity;
    public Object first;
    public Object second;
    public Object third;
    public Object result;
    public Iterator iterator;
    public int label;

    public ImagePreviewContinuation(ImagePreViewActivity imagePreViewActivity, Continuation continuation) {
        super(continuation);
        this.activity = imagePreViewActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags a resume; the low bits still hold the state number.
        this.label |= Integer.MIN_VALUE;
        Object companion = ImagePreViewActivity.Companion;
        return this.activity.resolveIntentUris(null, this);
    }
}
