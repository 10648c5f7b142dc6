/*
 * Resets progress on a DocumentEditor. invokeSuspend sets progressState to null and leaves
 * resultsState untouched, unlike the lambda that clears both. create wraps the same editor with
 * each new completion, and invoke runs it at once.
 */
package app.document;

import app.util3.c9_2;

/**
 * Suspend lambda that sets the progress state to null.
 */
public final class ResetStatusContinuation extends eb.j_2 implements lb.p_2 {
    public final DocumentEditor viewModel;

    public ResetStatusContinuation(DocumentEditor editor, cb.f completion) {
        super(2, completion);
        this.viewModel = editor;
    }

    @Override
    public final cb.f create(Object scope, cb.f completion) {
        return new ResetStatusContinuation(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetStatusContinuation) this.create((ub.z) scope, (cb.f) completion)).invokeSuspend(ya.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        c9_2.b(result);
        // MutableLiveData.setValue must be called on the main thread, so this lambda has to be
        // dispatched there.
        this.viewModel.progressState.setValue(null);
        return ya.k_2.a;
    }
}
