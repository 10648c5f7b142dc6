/*
 * Registers font files on a PDFView once. invokeSuspend fills pdfFolderFonts from /system/fonts
 * through FontEnumerator, then appends fonts from the app's files/fonts folder. The view's
 * hasPendingRender flag marks the work as done, so later runs on the same view skip it.
 */
package app.document;

import app.base2.AppContext;
import app.font2.FontEnumerator;
import com.ralvalor.pdf.view.PDFView;
import java.io.File;
import app.util3.c9_2;

/**
 * Suspend lambda that scans the Android system fonts directory (and the
 * app-internal fonts dir) for font files and registers them on the PDFView.
 */
public final class LoadFontsContinuation extends eb.j_2 implements lb.p_2 {
    public final PDFView pdfView;

    public LoadFontsContinuation(PDFView pdfView, cb.f completion) {
        super(2, completion);
        this.pdfView = pdfView;
    }

    @Override
    public final cb.f create(Object scope, cb.f completion) {
        return new LoadFontsContinuation(this.pdfView, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadFontsContinuation) this.create((ub.z) scope, (cb.f) completion)).invokeSuspend(ya.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        c9_2.b(result);

        PDFView pdfView = this.pdfView;
        if (!pdfView.hasPendingRender) {
            // Assigning the list replaces whatever the view held before, so system fonts come
            // first and app fonts are appended after them.
            pdfView.pdfFolderFonts = FontEnumerator.enumerateFonts("/system/fonts");

            String appFontsDir = AppContext.get().getFilesDir().getAbsolutePath() + "/fonts";
            File file = new File(appFontsDir);
            if (file.exists()) {
                String[] children = file.list();
                // File.list returns null when the path is not a readable directory. An empty
                // folder is also skipped, so enumeration runs only when there is something to
                // scan.
                if (children != null && children.length > 0) {
                    pdfView.pdfFolderFonts.addAll(FontEnumerator.enumerateFonts(appFontsDir));
                }
            }
            pdfView.hasPendingRender = true;
        }

        return ya.k_2.a;
    }
}
