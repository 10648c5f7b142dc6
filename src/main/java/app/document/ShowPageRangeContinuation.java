/*
 * Sets a DocumentEditor's progress state to the last page of a document. invokeSuspend reads
 * pageCount from the held DocumentInfo and stores a value built from the count minus one and the
 * count itself. create and invoke rebuild an instance around the same editor and entry.
 */
package app.document;

import androidx.lifecycle.MutableLiveData;

import app.font.model.DocumentInfo;
import app.util3.c9_2;

/**
 * Suspend lambda that computes a progress range from the file's recorded
 * page count.
 */
public final class ShowPageRangeContinuation extends eb.j_2 implements lb.p_2 {
    public final DocumentEditor viewModel;
    public final DocumentInfo fileEntry;

    public ShowPageRangeContinuation(DocumentEditor editor, DocumentInfo entry, cb.f completion) {
        super(2, completion);
        this.viewModel = editor;
        this.fileEntry = entry;
    }

    @Override
    public final cb.f create(Object scope, cb.f completion) {
        return new ShowPageRangeContinuation(this.viewModel, this.fileEntry, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowPageRangeContinuation) this.create((ub.z) scope, (cb.f) completion)).invokeSuspend(ya.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        c9_2.b(result);
        MutableLiveData progressState = this.viewModel.progressState;
        DocumentInfo entry = this.fileEntry;
        // Math.max stops the first number from dropping below zero: a 12-page entry gives (11,
        // 12), and a count of 0 gives (0, 0) rather than (-1, 0).
        progressState.setValue(new ya.f(new Integer(Math.max(0, entry.pageCount - 1)), new Integer(entry.pageCount)));
        return ya.k_2.a;
    }
}
