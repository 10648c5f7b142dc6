/*
 * Holds the state of a suspending conversion in FileToPdfActivity. On resume it stores the value,
 * flags the label and re-enters convertFiles with this frame.
 */
package app.callbacks2;

import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity;

import app.coroutine.Continuation;
import app.coroutine.ContinuationImpl;

public final class FileToPdfContinuation extends ContinuationImpl {
    public final FileToPdfActivity activity;
    public Object result;
    public int label;

    public FileToPdfContinuation(FileToPdfActivity fileToPdfActivity, Continuation continuation) {
        super(continuation);
        this.activity = fileToPdfActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The null middle argument together with this frame tells convertFiles to continue from
        // the saved state rather than start fresh.
        this.label |= Integer.MIN_VALUE;
        return FileToPdfActivity.convertFiles(this.activity, null, this);
    }
}
