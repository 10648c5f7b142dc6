/*
 * Resume state for ConvertToPDFWorker.processFiles, holding the worker, the file being handled and
 * the iterator over the remaining files between suspensions.
 */
package app.pdf.work;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import com.ralvalor.pdfeditorandriod.work.ConvertToPDFWorker;

import java.util.Iterator;

public final class ConvertToPdfProcessFilesContinuation extends eb.c {
    public Object result;
    public int label;
    public ConvertToPDFWorker savedWorker;
    public FileTable savedFile;
    public Iterator savedIterator;

    public final ConvertToPDFWorker worker;

    public ConvertToPdfProcessFilesContinuation(ConvertToPDFWorker worker, cb.f completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 leaves the low bits, the state number, as they were.
        label |= 0x80000000;
        return worker.processFiles(null, null, this);
    }
}
