/*
 * Resume state for CombineWorker.processFiles; the saved list and iterator let a loop over files
 * continue from the same position after each suspension.
 */
package app.pdf.work;

import com.ralvalor.pdfeditorandriod.work.CombineWorker;

import java.util.Iterator;
import java.util.List;

public final class CombineProcessFilesContinuation extends eb.c {
    public Object result;
    public int label;
    public CombineWorker savedWorker;
    public Object savedValue;
    public List savedList;
    public Iterator savedIterator;

    public final CombineWorker worker;

    public CombineProcessFilesContinuation(CombineWorker worker, cb.f completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // Null is passed for both other parameters; processFiles receives this object as its
        // continuation.
        return worker.processFiles(null, null, this);
    }
}
