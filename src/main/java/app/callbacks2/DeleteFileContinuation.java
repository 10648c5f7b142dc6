/*
 * A two-argument coroutine block that deletes one file and returns whether the delete worked.
 * create makes a fresh instance bound to the same file and a new continuation. invoke calls create
 * and then runs invokeSuspend at once with Unit, so the body runs through without suspending.
 */
package app.callbacks2;

import java.io.File;

import app.common.Unit;
import app.coroutine.ArityLambda;
import app.coroutine.Continuation;
import app.coroutine.CoroutineScope;
import app.coroutine.CoroutineSingletons;
import app.coroutine.Function2;
import app.util3.ResultKt;

public final class DeleteFileContinuation extends ArityLambda implements Function2 {
    public final File file;

    public DeleteFileContinuation(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteFileContinuation(this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteFileContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the resumed value is a failure, so a failed resume never
        // reaches the delete.
        ResultKt.throwOnFailure(obj);
        // The result is a boxed File.delete result: true only if the file was actually removed,
        // false if it was missing or could not be deleted.
        return Boolean.valueOf(this.file.delete());
    }
}
