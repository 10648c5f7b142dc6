/*
 * Holds the suspended state of RenameFileAction.renameOnDisk, keeping the FileTable across a
 * suspension; resuming re-enters renameOnDisk with null arguments and this object.
 */
package app.action2;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import app.coroutine.ContinuationImpl;
import cb.Continuation;

public final class FileSyncLookupContinuation extends ContinuationImpl
{

    public FileSyncLookupContinuation(RenameFileAction renameFileAction, Continuation continuation)
    {
        super(continuation);
        this.owner = renameFileAction;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit is ORed in; lower bits stay.
        label |= 0x80000000;
        return owner.renameOnDisk(null, null, this);
    }

    public FileTable file;
    public Object result;
    public int label;
    public final RenameFileAction owner;
}
