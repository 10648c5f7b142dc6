/*
 * Holds the owner, old and new file, id, flag and result for a suspended
 * FileOperations.recordFileAccess call. invokeSuspend saves the result, sets the top bit of state
 * and calls recordFileAccess again, passing nulls, false and itself.
 */
package app.db.dao;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import app.util3.FileOperations;

public final class FileUpdateContinuation extends eb.c {
    public FileUpdateContinuation(cb.f $completion) {
        super($completion);
    }

    public Object result;
    public boolean flag;
    public long id;
    public int state;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.recordFileAccess(null, null, false, this);
    }

    public FileRepository owner;
    public FileTable oldFile;
    public FileTable newFile;
}
