/*
 * Reports false to an optional callback, as a coroutine body that never suspends; invoke builds a
 * fresh instance through create and runs it at once with Unit.
 */
package app.action2;

import app.common.Unit;
import app.coroutine.ArityLambda;
import app.util3.ResultKt;
import cb.Continuation;
import db.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import lb.Function2;
import ub.CoroutineScope;

public final class ResultFalseCoroutine extends ArityLambda
    implements Function2
{

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        return new ResultFalseCoroutine(callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        obj = (ResultFalseCoroutine)create((CoroutineScope)obj, (Continuation)obj1);
        obj1 = Unit.INSTANCE;
        ((ResultFalseCoroutine) (obj)).invokeSuspend(((Object) (obj1)));
        return ((Object) (obj1));
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the callback is reached.
        ResultKt.throwOnFailure(obj);
        obj = callback;
        // A null callback means nothing is reported; the body still returns Unit.
        if(obj != null)
        {
            Boolean boolean1 = Boolean.FALSE;
            ((Function1) (obj)).invoke(boolean1);
        }
        return Unit.INSTANCE;
    }

    public final Function1 callback;

    public ResultFalseCoroutine(Function1 backaction, Continuation continuation)
    {
        super(2, continuation);
        callback = backaction;
    }
}
