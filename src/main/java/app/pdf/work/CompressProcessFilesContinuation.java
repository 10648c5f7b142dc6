/*
 * Resume state for CompressPDFWorker.processFiles; the saved iterator and current FileTable keep
 * the place in the file loop while a step is suspended.
 */
package app.pdf.work;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import com.ralvalor.pdfeditorandriod.work.CompressPDFWorker;

import java.util.Iterator;

public final class CompressProcessFilesContinuation extends eb.c {
    public Object result;
    public int label;
    public CompressPDFWorker savedWorker;
    public FileTable savedFile;
    public Iterator savedIterator;

    public final CompressPDFWorker worker;

    public CompressProcessFilesContinuation(CompressPDFWorker worker, cb.f completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value the suspended step produced is kept here for processFiles to read after it is
        // re-entered.
        this.result = result;
        label |= 0x80000000;
        return worker.processFiles(null, null, this);
    }
}
