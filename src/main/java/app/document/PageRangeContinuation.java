/*
 * Publishes a progress range for one page. invokeSuspend stores in the editor's progressState a
 * value built from the page before the given one and the page itself. create and invoke rebuild an
 * instance with the same editor and page.
 */
package app.document;

import app.util3.c9_2;

/**
 * Suspend lambda that computes Pair(max(0, page-1), page) and stores it in
 * progressState.
 */
public final class PageRangeContinuation extends eb.j_2 implements lb.p_2 {
    public final DocumentEditor viewModel;
    public final int page;

    public PageRangeContinuation(DocumentEditor editor, int page, cb.f completion) {
        super(2, completion);
        this.viewModel = editor;
        this.page = page;
    }

    @Override
    public final cb.f create(Object scope, cb.f completion) {
        return new PageRangeContinuation(this.viewModel, this.page, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PageRangeContinuation) this.create((ub.z) scope, (cb.f) completion)).invokeSuspend(ya.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        c9_2.b(result);
        // Math.max keeps the first number from going negative: page 5 gives (4, 5), and page 0
        // gives (0, 0).
        this.viewModel.progressState.setValue(new ya.f(new Integer(Math.max(0, this.page - 1)), new Integer(this.page)));
        return ya.k_2.a;
    }
}
