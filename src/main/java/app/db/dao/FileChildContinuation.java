/*
 * Suspension state for FileOperations.getFileById: it keeps the file id, a FileTable and a parent
 * FileTable between suspensions, and invokeSuspend feeds the resumed value back by calling that
 * function again with this object.
 */
package app.db.dao;

import app.util3.FileOperations;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for FileOperations.getFileById
public final class FileChildContinuation extends ContinuationImpl {

    public Object repository;
    public FileTable fileTable;
    public FileTable parentFile;
    public long fileId;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.getFileById(null, 0L, this);
    }

    public FileChildContinuation(Continuation continuation) {
        super(continuation);
    }
}
