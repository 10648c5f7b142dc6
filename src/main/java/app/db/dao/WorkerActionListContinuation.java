/*
 * Suspension state for FileOperations.getFilesByParent, the same call FileDaoLambda starts. The
 * repository, sort bean, a list and its iterator survive suspensions here, and invokeSuspend
 * records the resumed value, sets the sign bit of state and calls that function again with itself.
 */
package app.db.dao;

import app.pdf.model.PopUpSortBean;
import app.util3.FileOperations;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

// Continuation for FileOperations.getFilesByParent
public final class WorkerActionListContinuation extends ContinuationImpl {

    public FileRepository repository;
    public PopUpSortBean continuation;
    public List list;
    public Iterator iterator;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.getFilesByParent(null, 0L, null, this);
    }

    public WorkerActionListContinuation(Continuation continuation) {
        super(continuation);
    }
}
