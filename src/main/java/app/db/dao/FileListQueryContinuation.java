/*
 * Keeps the owner, iterator, list and result for a suspended FileOperations.getChildFolders call.
 * invokeSuspend saves the result, sets the top bit of state and calls getChildFolders again,
 * passing null, 0L and itself.
 */
package app.db.dao;

import java.util.Iterator;
import java.util.List;

import app.util3.FileOperations;

public final class FileListQueryContinuation extends eb.c {
    public FileListQueryContinuation(cb.f $completion) {
        super($completion);
    }

    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.getChildFolders(null, 0L, this);
    }

    public FileRepository owner;
    public Iterator iterator;
    public List list;
}
