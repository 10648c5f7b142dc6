/*
 * Keeps the owner, file, iterator and result for a suspended FileOperations.trashFileTree call.
 * invokeSuspend stores the result, sets the top bit of state and calls trashFileTree again,
 * passing nulls and this object.
 */
package app.db.dao;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import java.util.Iterator;

import app.util3.FileOperations;

public final class TrashFileTreeContinuation extends eb.c {
    public TrashFileTreeContinuation(cb.f $completion) {
        super($completion);
    }

    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return FileOperations.trashFileTree(null, null, this);
    }

    public FileRepository owner;
    public FileTable file;
    public Iterator iterator;
}
