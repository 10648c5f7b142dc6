/*
 * Moves the FileViewModel to a page. invokeSuspend posts the held page number into layoutLiveData.
 * create and invoke rebuild an instance with the same view model and page for each run.
 */
package app.document;

import app.util3.c9_2;

/**
 * Suspend lambda that sets the layout page live data to the provided page
 * index.
 */
public final class SetPageContinuation extends eb.j_2 implements lb.p_2 {
    public final FileViewModel owner;
    public final int page;

    public SetPageContinuation(FileViewModel viewModel, int page, cb.f completion) {
        super(2, completion);
        this.owner = viewModel;
        this.page = page;
    }

    @Override
    public final cb.f create(Object scope, cb.f completion) {
        return new SetPageContinuation(this.owner, this.page, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetPageContinuation) this.create((ub.z) scope, (cb.f) completion)).invokeSuspend(ya.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        c9_2.b(result);
        // Observers receive the page exactly as passed in. No clamping happens here, unlike the
        // progress lambdas that use Math.max.
        this.owner.layoutLiveData.setValue(new Integer(this.page));
        return ya.k_2.a;
    }
}
