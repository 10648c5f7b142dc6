/*
 * Holds the state of a suspending file open in PdfActivity. On resume it stores the value, flags
 * the label and calls openFileAsync again with this frame so it continues.
 */
package app.callbacks2;

import com.ralvalor.pdfeditorandriod.activity.PdfActivity;

import app.coroutine.Continuation;
import app.coroutine.ContinuationImpl;

public final class PdfContinuation extends ContinuationImpl {
    public final PdfActivity activity;
    public PdfActivity savedActivity;
    public Object result;
    public int label;

    public PdfContinuation(PdfActivity pdfActivity, Continuation continuation) {
        super(continuation);
        this.activity = pdfActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks a resume; the low bits still hold the state number.
        this.label |= Integer.MIN_VALUE;
        return PdfActivity.openFileAsync(this.activity, null, this);
    }
}
