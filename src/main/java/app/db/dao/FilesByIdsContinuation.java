/*
 * Suspension state for FileOperations.getRecentFiles: between suspensions it holds the repository,
 * a name, a collection with its iterator and one pending element, and invokeSuspend records the
 * resumed value, flags state as resumed via its sign bit and re-enters that function.
 */
package app.db.dao;

import app.util3.FileOperations;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

// Continuation for FileOperations.getRecentFiles
public final class FilesByIdsContinuation extends ContinuationImpl {

    public FileRepository repository;
    public String name;
    public Collection collection;
    public Iterator iterator;
    public Object first;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.getRecentFiles(null, null, this);
    }

    public FilesByIdsContinuation(Continuation continuation) {
        super(continuation);
    }
}
