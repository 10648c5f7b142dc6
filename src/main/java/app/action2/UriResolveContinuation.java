package app.action2;

import android.net.Uri;

import app.coroutine.ContinuationImpl;
import cb.Continuation;

public final class UriResolveContinuation extends ContinuationImpl
{

    public UriResolveContinuation(SaveAsAction saveasaction, Continuation continuation)
    {
        super(continuation);
        this.owner = saveasaction;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The high bit of label marks a resumed call; copyFileTo gets nulls with this continuation
        // in second place.
        label |= 0x80000000;
        return owner.copyFileTo(null, this, null);
    }

    public Uri uri;
    public Object result;
    public int label;
    public final SaveAsAction owner;
}
