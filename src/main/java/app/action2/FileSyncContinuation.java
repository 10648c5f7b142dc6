/*
 * Holds the suspended state of RenameFileAction.renameFile; resuming stores the incoming value and
 * re-enters renameFile with null arguments and this object.
 */
package app.action2;

import app.coroutine.ContinuationImpl;
import cb.Continuation;

public final class FileSyncContinuation extends ContinuationImpl
{

    public FileSyncContinuation(RenameFileAction renameFileAction, Continuation continuation)
    {
        super(continuation);
        this.owner = renameFileAction;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // The resumed value goes to result2; result and result1 are not written here.
        result2 = obj;
        label |= 0x80000000;
        return owner.renameFile(null, null, this);
    }

    public Object result;
    public Object result1;
    public RenameFileAction repo;
    public Object result2;
    public int label;
    public final RenameFileAction owner;
}
