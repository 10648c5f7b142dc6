/*
 * Holds the suspended state of FileActionItem.moveFile: file, iterator, flag and index are kept
 * here so a loop can continue after a suspension. Resuming re-enters moveFile with null arguments
 * and this object.
 */
package app.action2;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import java.util.Iterator;

import app.coroutine.ContinuationImpl;
import cb.Continuation;

public final class FileDeleteIteratorContinuation extends ContinuationImpl
{

    public FileDeleteIteratorContinuation(FileActionItem fileactionitem, Continuation continuation)
    {
        super(continuation);
        this.owner = fileactionitem;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit marks a resume; the other bits of label are left unchanged.
        label |= 0x80000000;
        return owner.moveFile(null, null, false, this);
    }

    public FileTable file;
    public Iterator iterator;
    public Object result;
    public FileActionItem repo;
    public final FileActionItem owner;
    public boolean flag;
    public int index;
    public int label;
}
