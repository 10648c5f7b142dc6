/*
 * Keeps the file and result for a suspended FileOperations.checkFileValidity call. invokeSuspend
 * stores the result, sets the top bit of state and calls checkFileValidity again, passing nulls
 * and itself.
 */
package app.db.dao;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import app.util3.FileOperations;

public final class FileContinuation extends eb.c {
    public FileContinuation(cb.f $completion) {
        super($completion);
    }

    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.checkFileValidity(null, null, this);
    }

    public FileTable file;
}
