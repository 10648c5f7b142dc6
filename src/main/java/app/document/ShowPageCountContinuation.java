/*
 * Sets a DocumentEditor's progress state from a document's page count. invokeSuspend reads
 * pageCount from the held DocumentInfo and stores a value built from 0 and that count. create and
 * invoke rebuild an instance around the same editor and entry.
 */
package app.document;

import app.font.model.DocumentInfo;
import app.util3.c9_2;

/**
 * Suspend lambda that sets the progress state from the file's recorded page
 * count.
 */
public final class ShowPageCountContinuation extends eb.j_2 implements lb.p_2 {
    public final DocumentEditor viewModel;
    public final DocumentInfo fileEntry;

    public ShowPageCountContinuation(DocumentEditor editor, DocumentInfo entry, cb.f completion) {
        super(2, completion);
        this.viewModel = editor;
        this.fileEntry = entry;
    }

    @Override
    public final cb.f create(Object scope, cb.f completion) {
        return new ShowPageCountContinuation(this.viewModel, this.fileEntry, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowPageCountContinuation) this.create((ub.z) scope, (cb.f) completion)).invokeSuspend(ya.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        c9_2.b(result);
        // pageCount is read when the lambda runs, not when it is built. A 12-page entry gives (0,
        // 12).
        this.viewModel.progressState.setValue(new ya.f(new Integer(0), new Integer(this.fileEntry.pageCount)));
        return ya.k_2.a;
    }
}
