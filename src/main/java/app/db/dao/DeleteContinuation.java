/*
 * Suspension state for FileOperations.restoreFileTrees, keeping the repository and an iterator
 * across suspensions; invokeSuspend stores the resumed value, flags the state as resumed through
 * its sign bit and re-enters that function with itself.
 */
package app.db.dao;

import app.util3.FileOperations;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

// Continuation for FileOperations.restoreFileTrees
public final class DeleteContinuation extends ContinuationImpl {

    public FileRepository repository;
    public Iterator iterator;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.restoreFileTrees(null, null, this);
    }

    public DeleteContinuation(Continuation continuation) {
        super(continuation);
    }
}
