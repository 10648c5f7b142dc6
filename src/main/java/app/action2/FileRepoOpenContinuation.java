/*
 * Holds the suspended state of FileTableAction.moveFile, keeping the local file and the FileTable
 * between suspensions; resuming re-enters moveFile with null arguments and this object.
 */
package app.action2;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import java.io.File;

import app.coroutine.ContinuationImpl;
import cb.Continuation;

public final class FileRepoOpenContinuation extends ContinuationImpl
{

    public FileRepoOpenContinuation(FileTableAction filetableaction, Continuation continuation)
    {
        super(continuation);
        this.owner = filetableaction;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit is ORed into label; lower bits stay.
        label |= 0x80000000;
        return owner.moveFile(null, null, false, this);
    }

    public File localFile;
    public FileTable file;
    public Object result;
    public int label;
    public final FileTableAction owner;
}
