/*
 * Refreshes the FileViewModel's layout for one file. invokeSuspend first copies isImporting into
 * isLoading, then calls updateLayoutFor with the held PageLayout and FileTable. create and invoke
 * rebuild an instance around the same three values.
 */
package app.document;

import touch.PageLayout;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import app.util3.c9_2;

/**
 * Suspend lambda that delegates to {@link FileViewModel#updateLayoutFor}
 * with the cached fields.
 */
public final class ResetLiveDataContinuation extends eb.j_2 implements lb.p_2 {
    public final FileViewModel owner;
    public final PageLayout item;
    public final FileTable fileTable;

    /**
     * The parameter order (completion, record, layout, owner) differs from the field order; create
     * passes them back in this same order.
     */
    public ResetLiveDataContinuation(cb.f completion, FileTable fileTable, PageLayout item, FileViewModel owner) {
        super(2, completion);
        this.owner = owner;
        this.item = item;
        this.fileTable = fileTable;
    }

    @Override
    public final cb.f create(Object scope, cb.f completion) {
        return new ResetLiveDataContinuation(completion, this.fileTable, this.item, this.owner);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetLiveDataContinuation) this.create((ub.z) scope, (cb.f) completion)).invokeSuspend(ya.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        c9_2.b(result);
        FileViewModel owner = this.owner;
        // The copy happens before updateLayoutFor, so that call already sees isLoading matching
        // isImporting.
        owner.isLoading = owner.isImporting;
        owner.updateLayoutFor(this.item, this.fileTable);
        return ya.k_2.a;
    }
}
