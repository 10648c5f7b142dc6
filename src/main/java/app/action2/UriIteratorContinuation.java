package app.action2;

import android.net.Uri;

import java.util.Iterator;

import app.coroutine.ContinuationImpl;
import cb.Continuation;

public final class UriIteratorContinuation extends ContinuationImpl
{

    public UriIteratorContinuation(SaveAsAction saveasaction, Continuation continuation)
    {
        super(continuation);
        this.owner = saveasaction;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The high bit of label marks a resumed call; saveTableTo gets nulls, and the iterator
        // field carries the loop position.
        label |= 0x80000000;
        return owner.saveTableTo(null, this, null);
    }

    public SaveAsAction repo;
    public Uri uri;
    public Iterator iterator;
    public Object result;
    public int label;
    public final SaveAsAction owner;
}
