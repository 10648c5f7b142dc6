/*
 * Suspension state for FileOperations.getStarredFiles, holding the repository, name, sort bean, a
 * collection with its iterator and one pending element between suspensions; invokeSuspend records
 * the resumed value, sets the sign bit of state and calls that function again with itself.
 */
package app.db.dao;

import app.pdf.model.PopUpSortBean;
import app.util3.FileOperations;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

// Continuation for FileOperations.getStarredFiles
public final class FileNameLookupContinuation extends ContinuationImpl {

    public FileRepository repository;
    public String name;
    public PopUpSortBean continuation;
    public Collection collection;
    public Iterator iterator;
    public Object first;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.getStarredFiles(null, null, null, this);
    }

    public FileNameLookupContinuation(Continuation continuation) {
        super(continuation);
    }
}
