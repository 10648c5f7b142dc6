/*
 * Resume state for PDFConvertWorker.processFile; it keeps the FileTable row and one intermediate
 * value, and invokeSuspend re-enters processFile with itself as the continuation.
 */
package app.pdf.work;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import com.ralvalor.pdfeditorandriod.work.PDFConvertWorker;

public final class PdfConvertProcessFileContinuation extends eb.c {
    public Object result;
    public int label;
    public FileTable savedFile;
    public Object savedValue;

    public final PDFConvertWorker worker;

    public PdfConvertProcessFileContinuation(PDFConvertWorker worker, cb.f completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return worker.processFile(null, null, this);
    }
}
