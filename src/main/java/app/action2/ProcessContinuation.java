package app.action2;

import app.coroutine.ContinuationImpl;
import cb.Continuation;

/**
 * Holds the suspended state of AddToFavoritesAction.process; resuming stores the value and calls
 * process again with four null arguments and this object.
 */
public final class ProcessContinuation extends ContinuationImpl
{

    public ProcessContinuation(AddToFavoritesAction action, Continuation continuation)
    {
        super(continuation);
        owner = action;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit is ORed into label; lower bits stay.
        label |= 0x80000000;
        return owner.process(null, null, null, null, this);
    }

    public Object result;
    public int label;
    public final AddToFavoritesAction owner;
}
