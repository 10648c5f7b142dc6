/*
 * Keeps the file and result for a suspended FileOperations.deleteAutoSaveFile call. invokeSuspend
 * saves the result, sets the top bit of state and calls deleteAutoSaveFile again, passing null and
 * this object.
 */
package app.db.dao;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import app.util3.FileOperations;

public final class FileCleanupContinuation extends eb.c {
    public FileCleanupContinuation(cb.f $completion) {
        super($completion);
    }

    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.deleteAutoSaveFile(null, this);
    }

    public FileTable file;
}
