/*
 * Defers a FileOperations.getFilesByParent call until a continuation is available, capturing the
 * repository, id and sort bean up front.
 */
package app.db.dao;

import app.pdf.model.PopUpSortBean;
import app.util3.FileOperations;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

// Function wrapper: once it gets the continuation, calls FileOperations.getFilesByParent
// with the captured repository, id and sort bean.
public final class FileDaoLambda implements Function1 {

    public final FileRepository repository;
    public final long fileId;
    public final PopUpSortBean continuation;

    public FileDaoLambda(FileRepository repository, long fileId, PopUpSortBean continuation) {
        this.repository = repository;
        this.fileId = fileId;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Continuation, or this cast throws ClassCastException. The
        // callee's return value passes straight through, so it may be the suspension marker or the
        // finished result.
        Continuation completion = (Continuation) obj;
        FileRepository repository = this.repository;
        return FileOperations.getFilesByParent(repository, this.fileId, this.continuation, completion);
    }
}
