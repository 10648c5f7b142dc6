/*
 * Holds the suspended state of RemoveFileAction.moveFileTree, keeping the file and the action
 * across a suspension; resuming re-enters moveFileTree with this object.
 */
package app.action2;

import app.coroutine.ContinuationImpl;
import cb.Continuation;

public final class FolderRepoInsertContinuation extends ContinuationImpl
{

    public FolderRepoInsertContinuation(RemoveFileAction removefileaction, Continuation continuation)
    {
        super(continuation);
        this.owner = removefileaction;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit is ORed into label; lower bits stay.
        label |= 0x80000000;
        return owner.moveFileTree(null, false, this);
    }

    public RemoveFileAction repo;
    public Object file;
    public Object result;
    public int label;
    public final RemoveFileAction owner;
}
