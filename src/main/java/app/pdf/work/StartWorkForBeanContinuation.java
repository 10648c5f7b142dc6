/*
 * Resume state for WorkRunner.startWorkForBean, keeping an iterator position and the current bean,
 * file row, tag and name so the loop resumes on the same item.
 */
package app.pdf.work;

import com.ralvalor.pdfeditorandriod.bean.WorkerBean;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import java.util.Iterator;

public final class StartWorkForBeanContinuation extends eb.c {
    public Object result;
    public int label;
    public Iterator savedIterator;
    public WorkerBean savedBean;
    public FileTable savedFile;
    public String savedTag;
    public String savedName;

    public final WorkRunner owner;

    public StartWorkForBeanContinuation(WorkRunner owner, cb.f completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bit 31 marks the label; e.g. state 3 becomes 0x80000003.
        label |= 0x80000000;
        return owner.startWorkForBean(null, this);
    }
}
