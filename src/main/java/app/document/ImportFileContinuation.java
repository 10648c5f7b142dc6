/*
 * Fills a FileTable record from a Uri inside a coroutine. invokeSuspend passes both held values to
 * FileTypes.fillFileInfo and then completes. create and invoke rebuild an instance holding the
 * same Uri and record for each run.
 */
package app.document;

import android.net.Uri;

import app.file.FileTypes;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import app.util3.c9_2;

/**
 * Suspend lambda that delegates to FileTypes.fillFileInfo.
 */
public final class ImportFileContinuation extends eb.j_2 implements lb.p_2 {
    public final Uri uri;
    public final FileTable fileTable;

    /**
     * The completion sits between the Uri and the record in this argument order, which differs
     * from the field order; create keeps the same order.
     */
    public ImportFileContinuation(Uri uri, cb.f completion, FileTable fileTable) {
        super(2, completion);
        this.uri = uri;
        this.fileTable = fileTable;
    }

    @Override
    public final cb.f create(Object scope, cb.f completion) {
        return new ImportFileContinuation(this.uri, completion, this.fileTable);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ImportFileContinuation) this.create((ub.z) scope, (cb.f) completion)).invokeSuspend(ya.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        c9_2.b(result);
        FileTypes.fillFileInfo(this.uri, this.fileTable);
        return ya.k_2.a;
    }
}
