/*
 * Resume state for WorkRunner.startWorkWithKey; like the state for startWork it saves a list,
 * iterator, bean, file, tag and name, plus a key string, so each suspension resumes on the same
 * item.
 */
package app.pdf.work;

import com.ralvalor.pdfeditorandriod.bean.WorkerBean;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;

import java.util.Iterator;
import java.util.List;

public final class StartWorkWithKeyContinuation extends eb.c {

    public final WorkRunner owner;
    public Object result;
    public int label;
    public List savedList;
    public Iterator savedIterator;
    public WorkerBean savedBean;
    public FileTable savedFile;
    public String savedTag;
    public String savedKey;
    public String savedName;

    public StartWorkWithKeyContinuation(WorkRunner owner, cb.f continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is 0x80000000, so this sets only bit 31 of the label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.startWorkWithKey(null, this);
    }
}
