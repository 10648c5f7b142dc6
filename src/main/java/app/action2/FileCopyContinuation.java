/*
 * Holds the suspended state of FileActionItem.copyFileInto: the local file, two FileTable values
 * and the resume value are kept here between suspensions. Resuming re-enters copyFileInto with
 * this object as its continuation.
 */
package app.action2;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import java.io.File;

import app.coroutine.ContinuationImpl;
import cb.Continuation;

public final class FileCopyContinuation extends ContinuationImpl
{

    public FileCopyContinuation(FileActionItem fileactionitem, Continuation continuation)
    {
        super(continuation);
        this.owner = fileactionitem;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit is ORed in, leaving the lower bits of label as they were.
        label |= 0x80000000;
        return owner.copyFileInto(null, null, null, false, this);
    }

    public File localFile;
    public FileTable parentFile;
    public FileTable file;
    public Object result;
    public int label;
    public final FileActionItem owner;
}
