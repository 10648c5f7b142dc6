/*
 * Binds a PdfInfoDao and a PdfInfo into a one-argument function whose argument becomes the cb.f
 * parameter. Kind 0 calls PdfInfoOperations.insert, and any other kind calls
 * PdfInfoOperations.update.
 */
package app.db.dao;

import com.ralvalor.pdfeditorandriod.db.table.PdfInfo;

import app.util3.PdfInfoOperations;

public final class PdfInfoLambda implements lb.l_2 {
    public final int kind;

    public PdfInfoLambda(PdfInfoDao pdfDao, PdfInfo info, int i) {
        this.kind = i;
        this.dao = pdfDao;
        this.info = info;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                cb.f it = (cb.f) obj;
                PdfInfoDao pdfInfoDao = this.dao;
                PdfInfo p = this.info;
                return PdfInfoOperations.insert(pdfInfoDao, p, it);
            default:
                cb.f it2 = (cb.f) obj;
                PdfInfoDao pdfInfoDao2 = this.dao;
                PdfInfo p2 = this.info;
                return PdfInfoOperations.update(pdfInfoDao2, p2, it2);
        }
    }

    public final PdfInfoDao dao;
    public final PdfInfo info;
}
