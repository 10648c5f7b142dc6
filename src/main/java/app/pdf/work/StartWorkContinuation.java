/*
 * Resume state for WorkRunner.startWork: the list and iterator track progress through items, while
 * the WorkerBean, FileTable, tag and name fields keep the current item's values across each
 * suspension.
 */
package app.pdf.work;

import com.ralvalor.pdfeditorandriod.bean.WorkerBean;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import java.util.Iterator;
import java.util.List;

public final class StartWorkContinuation extends eb.c {

    public final WorkRunner owner;
    public Object result;
    public int label;
    public List savedList;
    public Iterator savedIterator;
    public WorkerBean savedBean;
    public FileTable savedFile;
    public String savedTag;
    public String savedName;

    public StartWorkContinuation(WorkRunner owner, cb.f continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.startWork(null, this);
    }
}
