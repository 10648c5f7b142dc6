/*
 * Holds the state of a suspending conversion in PDFConvertActivity. On resume it saves the value,
 * flags the label and re-enters convertFiles with this frame.
 */
package app.callbacks2;

import com.ralvalor.pdfeditorandriod.activity.PDFConvertActivity;

import app.coroutine.Continuation;
import app.coroutine.ContinuationImpl;

public final class PdfConvertContinuation extends ContinuationImpl {
    public final PDFConvertActivity activity;
    public Object result;
    public int label;

    public PdfConvertContinuation(PDFConvertActivity pDFConvertActivity, Continuation continuation) {
        super(continuation);
        this.activity = pDFConvertActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed without disturbing the state number in
        // the low bits.
        this.label |= Integer.MIN_VALUE;
        return PDFConvertActivity.convertFiles(this.activity, null, this);
    }
}
