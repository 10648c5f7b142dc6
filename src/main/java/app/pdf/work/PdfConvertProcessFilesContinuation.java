/*
 * Resume state for PDFConvertWorker.processFiles: the iterator and current file let the loop over
 * files resume at the same item after a suspension.
 */
package app.pdf.work;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import com.ralvalor.pdfeditorandriod.work.PDFConvertWorker;

import java.util.Iterator;

public final class PdfConvertProcessFilesContinuation extends eb.c {
    public Object result;
    public int label;
    public PDFConvertWorker savedWorker;
    public FileTable savedFile;
    public Iterator savedIterator;

    public final PDFConvertWorker worker;

    public PdfConvertProcessFilesContinuation(PDFConvertWorker worker, cb.f completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entry so processFiles can read it.
        this.result = result;
        label |= 0x80000000;
        return worker.processFiles(null, null, this);
    }
}
