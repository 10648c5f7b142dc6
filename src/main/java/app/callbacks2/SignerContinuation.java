/*
 * Holds the state of suspending bitmap processing in SignerActivity. On resume it records the
 * value, flags the label and re-enters processBitmap with this frame.
 */
package app.callbacks2;

import com.ralvalor.pdfeditorandriod.activity.SignerActivity;

import app.coroutine.Continuation;
import app.coroutine.ContinuationImpl;

public final class SignerContinuation extends ContinuationImpl {
    public final SignerActivity activity;
    public Object result;
    public int label;

    public SignerContinuation(SignerActivity signerActivity, Continuation continuation) {
        super(continuation);
        this.activity = signerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume while keeping the state number in the low bits.
        this.label |= Integer.MIN_VALUE;
        return SignerActivity.processBitmap(this.activity, null, this);
    }
}
