/*
 * Stores the owner, iterator and result for a suspended FileOperations.restoreFileTrees call.
 * invokeSuspend records the result, sets the top bit of state and calls restoreFileTrees again,
 * passing nulls and this object.
 */
package app.db.dao;

import java.util.Iterator;

import app.util3.FileOperations;

public final class FileBatchContinuation extends eb.c {
    public FileBatchContinuation(cb.f $completion) {
        super($completion);
    }

    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.restoreFileTrees(null, null, this);
    }

    public FileRepository owner;
    public Iterator iterator;
}
