/*
 * Starts a progress range at zero. invokeSuspend stores in the editor's progressState a value
 * built from 0 and the held page. create and invoke rebuild an instance with the same editor and
 * page.
 */
package app.document;

import app.util3.c9_2;

/**
 * Suspend lambda that sets the progress state to Pair(0, page).
 */
public final class SetPageRangeContinuation extends eb.j_2 implements lb.p_2 {
    public final DocumentEditor viewModel;
    public final int page;

    public SetPageRangeContinuation(DocumentEditor editor, int page, cb.f completion) {
        super(2, completion);
        this.viewModel = editor;
        this.page = page;
    }

    @Override
    public final cb.f create(Object scope, cb.f completion) {
        return new SetPageRangeContinuation(this.viewModel, this.page, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetPageRangeContinuation) this.create((ub.z) scope, (cb.f) completion)).invokeSuspend(ya.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        c9_2.b(result);
        // The first number is fixed at 0 whatever the page: page 7 gives (0, 7), where the lambda
        // using page minus one gives (6, 7).
        this.viewModel.progressState.setValue(new ya.f(new Integer(0), new Integer(this.page)));
        return ya.k_2.a;
    }
}
