/*
 * Suspension state for FileOperations.restoreFileTree: it carries the repository, a FileTable and
 * an iterator across suspensions, and invokeSuspend stores the resumed value, marks state as
 * resumed via its sign bit and re-enters that function with itself.
 */
package app.db.dao;

import app.util3.FileOperations;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

// Continuation for FileOperations.restoreFileTree
public final class RestoreFileTreeContinuation extends ContinuationImpl {

    public FileRepository repository;
    public FileTable fileTable;
    public Iterator iterator;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.restoreFileTree(null, null, this);
    }

    public RestoreFileTreeContinuation(Continuation continuation) {
        super(continuation);
    }
}
