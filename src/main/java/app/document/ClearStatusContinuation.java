/*
 * Clears the progress shown for a DocumentEditor. invokeSuspend writes null into the editor's
 * progressState, so its observers see no progress value. create copies the held editor into a
 * fresh instance for each completion, and invoke runs that copy at once.
 */
package app.document;

import app.util3.c9_2;

/**
 * Suspend lambda that sets the progress state to null.
 */
public final class ClearStatusContinuation extends eb.j_2 implements lb.p_2 {
    public final DocumentEditor viewModel;

    public ClearStatusContinuation(DocumentEditor editor, cb.f completion) {
        super(2, completion);
        this.viewModel = editor;
    }

    @Override
    public final cb.f create(Object scope, cb.f completion) {
        return new ClearStatusContinuation(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ClearStatusContinuation) this.create((ub.z) scope, (cb.f) completion)).invokeSuspend(ya.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        c9_2.b(result);
        this.viewModel.progressState.setValue(null);
        return ya.k_2.a;
    }
}
