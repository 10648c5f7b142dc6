/*
 * Resume state for CompressPDFWorker.processFile, carrying the file row, an upload response and
 * one other value across a suspension until processFile is re-entered.
 */
package app.pdf.work;

import com.ralvalor.pdfeditorandriod.bean.CompressUploadRp;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import com.ralvalor.pdfeditorandriod.work.CompressPDFWorker;

public final class CompressProcessFileContinuation extends eb.c {
    public Object result;
    public int label;
    public FileTable savedFile;
    public Object savedValue;
    public CompressUploadRp savedUpload;

    public final CompressPDFWorker worker;

    public CompressProcessFileContinuation(CompressPDFWorker worker, cb.f completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with 0x80000000 sets the sign bit, so label becomes negative while its low bits keep
        // the state, e.g. 1 becomes 0x80000001.
        label |= 0x80000000;
        return worker.processFile(null, null, this);
    }
}
