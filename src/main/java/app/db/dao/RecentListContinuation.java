/*
 * Suspension state for FileOperations.getRootFolders, keeping the repository, a list and its
 * iterator between suspensions; invokeSuspend saves the resumed value, flags state as resumed with
 * its sign bit and passes itself back to that function.
 */
package app.db.dao;

import app.util3.FileOperations;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

// Continuation for FileOperations.getRootFolders
public final class RecentListContinuation extends ContinuationImpl {

    public FileRepository repository;
    public List list;
    public Iterator iterator;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.getRootFolders(null, this);
    }

    public RecentListContinuation(Continuation continuation) {
        super(continuation);
    }
}
