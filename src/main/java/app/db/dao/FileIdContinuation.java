/*
 * Holds the id, owner and result for a suspended FileOperations.touchRecent call. invokeSuspend
 * saves the result, sets the top bit of state and calls touchRecent again, passing nulls and
 * itself.
 */
package app.db.dao;

import app.util3.FileOperations;

public final class FileIdContinuation extends eb.c {
    public FileIdContinuation(cb.f $completion) {
        super($completion);
    }

    public long id;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.touchRecent(null, null, this);
    }

    public FileRepository owner;
}
