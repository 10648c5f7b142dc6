/*
 * Holds the state of a suspending import in FileImportActivity, keeping the activity, uri and
 * result across suspension points. invokeSuspend records the resumed value and flags the label,
 * then re-enters importFiles with this same frame.
 */
package app.callbacks2;

import android.net.Uri;

import com.ralvalor.pdfeditorandriod.activity.FileImportActivity;

import app.coroutine.Continuation;
import app.coroutine.ContinuationImpl;

public final class FileImportContinuation extends ContinuationImpl {
    public final FileImportActivity activity;
    public FileImportActivity savedActivity;
    public Uri uri;
    public Object result;
    public int label;

    public FileImportContinuation(FileImportActivity fileImportActivity, Continuation continuation) {
        super(continuation);
        this.activity = fileImportActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks the frame as being resumed while leaving the low bits
        // as the state number; for example, label 1 becomes 1 | 0x80000000.
        this.label |= Integer.MIN_VALUE;
        return FileImportActivity.importFiles(null, this, this.activity);
    }
}
