/*
 * Holds the suspended state of RenameFileAction.renameChildren: parent, current file and iterator
 * are kept so the walk can continue after a suspension. Resuming re-enters renameChildren with
 * this object.
 */
package app.action2;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import java.util.Iterator;

import app.coroutine.ContinuationImpl;
import cb.Continuation;

public final class FileSyncIteratorContinuation extends ContinuationImpl
{

    public FileSyncIteratorContinuation(RenameFileAction renameFileAction, Continuation continuation)
    {
        super(continuation);
        this.owner = renameFileAction;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit is ORed in; lower bits of label stay as set.
        label |= 0x80000000;
        return owner.renameChildren(null, null, this);
    }

    public FileTable parent;
    public FileTable file;
    public Iterator iterator;
    public Object result;
    public RenameFileAction repo;
    public int label;
    public final RenameFileAction owner;
}
