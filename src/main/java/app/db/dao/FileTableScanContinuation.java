/*
 * Carries state for FileOperations.purgeFileTrees in a repository and an iterator; resuming saves
 * the incoming value, sets label's sign bit and re-enters purgeFileTrees with nulls and itself.
 */
package app.db.dao;

import java.util.Iterator;

import app.util3.FileOperations;

public final class FileTableScanContinuation extends eb.c {
    public FileRepository repository;
    public Iterator iterator;
    public Object result;
    public int label;

    public FileTableScanContinuation(cb.f continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FileOperations.purgeFileTrees(null, null, this);
    }
}
