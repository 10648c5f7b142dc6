/*
 * Resume state for CombineWorker.processFile, keeping the worker, the FileTable row and an
 * intermediate value across a suspension; invokeSuspend records the result and re-enters
 * processFile with this object.
 */
package app.pdf.work;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import com.ralvalor.pdfeditorandriod.work.CombineWorker;

public final class CombineProcessFileContinuation extends eb.c {
    public Object result;
    public int label;
    public CombineWorker savedWorker;
    public FileTable savedFile;
    public Object savedValue;

    public final CombineWorker worker;

    public CombineProcessFileContinuation(CombineWorker worker, cb.f completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the high bit changes, so the state number in the low 31 bits survives.
        label |= 0x80000000;
        return worker.processFile(null, null, this);
    }
}
