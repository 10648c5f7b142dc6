/*
 * Resume state for BaseWorker.reportProgress, saving the worker, the file row and two int counters
 * while the report is suspended.
 */
package app.pdf.work;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import com.ralvalor.pdfeditorandriod.work.BaseWorker;

public final class ReportProgressContinuation extends eb.c {
    public Object result;
    public int label;
    public BaseWorker savedWorker;
    public FileTable savedFile;
    public int savedCount;
    public int savedPage;

    public final BaseWorker worker;

    public ReportProgressContinuation(BaseWorker worker, cb.f completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // Null, 0 and 0.0f fill the other parameters; this object is passed as the continuation.
        return worker.reportProgress(null, 0, 0.0f, this);
    }
}
