/*
 * Carries state for FileOperations.purgeFileTree, with fields for a FileRepository, a FileTable
 * and an Iterator; resuming saves the incoming value, sets label's sign bit and calls
 * purgeFileTree again with nulls and itself.
 */
package app.db.dao;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import java.util.Iterator;

import app.util3.FileOperations;

public final class FileTableLoopContinuation extends eb.c {
    public FileRepository repository;
    public FileTable fileTable;
    public Iterator iterator;
    public Object result;
    public int label;

    public FileTableLoopContinuation(cb.f continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FileOperations.purgeFileTree(null, null, this);
    }
}
