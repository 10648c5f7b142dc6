/*
 * Holds the state of a suspending text-to-bitmap render in SignerActivity, keeping the bitmap
 * across suspension. On resume it stores the value, flags the label and calls renderTextBitmap
 * again with this frame.
 */
package app.callbacks2;

import android.graphics.Bitmap;

import com.ralvalor.pdfeditorandriod.activity.SignerActivity;

import app.coroutine.Continuation;
import app.coroutine.ContinuationImpl;

public final class SignerBitmapContinuation extends ContinuationImpl {
    public final SignerActivity activity;
    public Bitmap bitmap;
    public Object result;
    public int label;

    public SignerBitmapContinuation(SignerActivity signerActivity, Continuation continuation) {
        super(continuation);
        this.activity = signerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks a resume; the low bits still hold the state number.
        this.label |= Integer.MIN_VALUE;
        return SignerActivity.renderTextBitmap(this.activity, null, this);
    }
}
