/*
 * Saves state for PdfInfoDao.loadPdfInfo, including a PdfInfo; resuming stores the incoming value,
 * sets label's sign bit and calls loadPdfInfo again with nulls and itself.
 */
package app.db.dao;

import com.ralvalor.pdfeditorandriod.db.table.PdfInfo;

import app.util3.PdfInfoDao;

public final class PdfInfoCallContinuation extends eb.c {
    public Object pendingValue;
    public PdfInfo pdfInfo;
    public Object result;
    public int label;

    public PdfInfoCallContinuation(cb.f continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PdfInfoDao.loadPdfInfo(null, null, this);
    }
}
