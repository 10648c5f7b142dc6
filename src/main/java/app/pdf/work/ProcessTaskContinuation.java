/*
 * Resume state for the static BaseWorker.processTask, which takes the worker explicitly and gets
 * this object back on each resume.
 */
package app.pdf.work;

import com.ralvalor.pdfeditorandriod.work.BaseWorker;

public final class ProcessTaskContinuation extends eb.c {
    public BaseWorker savedWorker;
    public Object result;
    public int label;

    public final BaseWorker worker;

    public ProcessTaskContinuation(BaseWorker worker, cb.f completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return BaseWorker.processTask(worker, this);
    }
}
