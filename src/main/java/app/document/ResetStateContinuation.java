/*
 * Clears both result and progress state on a DocumentEditor. invokeSuspend puts a new empty
 * LinkedHashMap into resultsState and null into progressState. create and invoke rebuild an
 * instance around the same editor.
 */
package app.document;

import java.util.LinkedHashMap;

import app.util3.c9_2;

/**
 * Suspend lambda that clears resultsState and progressState.
 */
public final class ResetStateContinuation extends eb.j_2 implements lb.p_2 {
    public final DocumentEditor viewModel;

    public ResetStateContinuation(DocumentEditor editor, cb.f completion) {
        super(2, completion);
        this.viewModel = editor;
    }

    @Override
    public final cb.f create(Object scope, cb.f completion) {
        return new ResetStateContinuation(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetStateContinuation) this.create((ub.z) scope, (cb.f) completion)).invokeSuspend(ya.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        c9_2.b(result);
        DocumentEditor viewModel = this.viewModel;
        // A new empty map is stored rather than null, so observers of resultsState receive a
        // non-null empty collection.
        viewModel.resultsState.setValue(new LinkedHashMap());
        viewModel.progressState.setValue(null);
        return ya.k_2.a;
    }
}
