/*
 * Keeps the saved state of a suspended FileOperations.fillFileMetadata call, with two FileTable
 * slots kept across the suspension, and resumes it by passing this object back in.
 */
package app.db.dao;

import app.coroutine.ContinuationImpl;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import app.util3.FileOperations;

import app.coroutine.Continuation;

public final class FileTablePairContinuation extends ContinuationImpl {
    public FileTable L$0;
    public FileTable L$1;
    public Object result;
    public int label;

    public FileTablePairContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, leaving the step number in the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return FileOperations.fillFileMetadata(null, null, false, this);
    }
}
