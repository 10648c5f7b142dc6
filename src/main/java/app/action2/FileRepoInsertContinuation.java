/*
 * Holds the suspended state of FileTableAction.restoreFileTable, keeping the file and the action
 * across a suspension; resuming calls restoreFileTable again with this object.
 */
package app.action2;

import app.coroutine.ContinuationImpl;
import cb.Continuation;

public final class FileRepoInsertContinuation extends ContinuationImpl
{

    public FileRepoInsertContinuation(FileTableAction filetableaction, Continuation continuation)
    {
        super(continuation);
        this.owner = filetableaction;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit is ORed into label; lower bits stay.
        label |= 0x80000000;
        return owner.restoreFileTable(null, false, this);
    }

    public final FileTableAction owner;
    public Object result;
    public Object file;
    public FileTableAction repo;
    public int label;
}
