/*
 * Holds the list, owner and result for a suspended FileOperations.purgeFileTrees call.
 * invokeSuspend saves the result, sets the top bit of state and calls purgeFileTrees again,
 * passing nulls and this object.
 */
package app.db.dao;

import java.util.List;

import app.util3.FileOperations;

public final class BookMarkListContinuation extends eb.c {
    public BookMarkListContinuation(cb.f $completion) {
        super($completion);
    }

    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.purgeFileTrees(null, null, this);
    }

    public List list;
    public FileRepository owner;
}
