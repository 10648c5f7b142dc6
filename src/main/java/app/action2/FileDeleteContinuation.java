/*
 * Holds the suspended state of the static FileActionItem.moveFiles: the item, current file and
 * iterator are kept here across suspensions. Resuming calls moveFiles again with the owner, a null
 * argument and this object.
 */
package app.action2;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import java.util.Iterator;

import app.coroutine.ContinuationImpl;
import cb.Continuation;

public final class FileDeleteContinuation extends ContinuationImpl
{

    public FileDeleteContinuation(FileActionItem fileactionitem, Continuation continuation)
    {
        super(continuation);
        this.owner = fileactionitem;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit is set on top of the existing lower bits.
        label |= 0x80000000;
        return FileActionItem.moveFiles(owner, null, this);
    }

    public FileActionItem repo;
    public FileTable file;
    public Iterator iterator;
    public Object result;
    public int label;
    public final FileActionItem owner;
}
