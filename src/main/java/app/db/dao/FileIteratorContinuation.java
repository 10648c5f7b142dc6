/*
 * Holds the owner, iterator and result for a suspended FileOperations.purgeFileList call.
 * invokeSuspend stores the result, sets the top bit of state and calls purgeFileList again,
 * passing nulls and this object.
 */
package app.db.dao;

import java.util.Iterator;

import app.util3.FileOperations;

public final class FileIteratorContinuation extends eb.c {
    public FileIteratorContinuation(cb.f $completion) {
        super($completion);
    }

    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.purgeFileList(null, null, this);
    }

    public FileRepository owner;
    public Iterator iterator;
}
