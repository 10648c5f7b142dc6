/*
 * Resume state for BaseWorker.runIfActive; only the result and label are stored, as this class has
 * no fields for saved locals.
 */
package app.pdf.work;

import com.ralvalor.pdfeditorandriod.work.BaseWorker;

public final class RunIfActiveContinuation extends eb.c {
    public Object result;
    public int label;

    public final BaseWorker worker;

    public RunIfActiveContinuation(BaseWorker worker, cb.f completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return worker.runIfActive(null, this);
    }
}
