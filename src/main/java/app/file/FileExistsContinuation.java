/*
 * Carries FileType.checkFileExists's suspended state between resumptions. On resume, invokeSuspend
 * keeps the incoming value in result and marks re-entry by setting the sign bit of suspendState.
 * It then calls checkFileExists again with null and this continuation; the other fields are not
 * touched here.
 */
package app.file;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import com.ralvalor.pdfeditorandriod.utils.file.FileType;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileExistsContinuation extends ContinuationImpl {
    public final FileType type;
    public FileType fileType;
    public FileTable fileTable;
    public Object result;
    public int suspendState;

    public FileExistsContinuation(FileType fileType, Continuation continuation) {
        super(continuation);
        this.type = fileType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return this.type.checkFileExists(null, this);
    }
}
