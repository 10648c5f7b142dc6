/*
 * Keeps the saved state of a suspended FileOperations.processFileEntry call and resumes that call
 * by passing this object back in.
 */
package app.db.dao;

import app.coroutine.ContinuationImpl;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import app.util3.FileOperations;

import app.coroutine.Continuation;

public final class FileTableContinuation extends ContinuationImpl {
    public FileTable L$0;
    public Object result;
    public int label;

    public FileTableContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so the step number held in the lower bits survives for the
        // re-entered call.
        this.label |= Integer.MIN_VALUE;
        return FileOperations.processFileEntry(null, null, false, this);
    }
}
