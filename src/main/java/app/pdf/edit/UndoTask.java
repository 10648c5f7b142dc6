package app.pdf.edit;

import com.ralvalor.pdf.core.pageobject.PageObject;

import app.core.PdfCoreHolder;
import app.font.charset.AnnotationDefaults;
import app.font.model.RedoUndo;
import app.sync.SdkLock;
import bridge.NativeBridge;

/**
 * Puts back the page-object edit an undo entry recorded: an added object leaves the page, a
 * deleted one comes back, a moved or rotated one is replaced by its copy from before the edit (at
 * its old z order). Then the page is regenerated and the selection cleared.
 */
public final class UndoTask implements Runnable {
    public final EditSession session;
    public final RedoUndo entry;

    public UndoTask(EditSession session, RedoUndo entry) {
        this.session = session;
        this.entry = entry;
    }

    @Override
    public void run() {
        PageObject pageObject = NativeBridge.pageObject;
        synchronized (SdkLock.class) {
            if (entry.pageObject == 0L) return;
            if (entry.action != UndoAction.DELETE) {
                pageObject.deletePageObject(entry.pageObject, entry.currentId);
            }
            if (entry.action != UndoAction.ADD) {
                long restored = pageObject.clonePageObject(entry.cloneId);
                pageObject.addPageObject(entry.pageObject, entry.zOrder, restored);
                session.updateCurrentId(entry, restored);
            }
            PdfCoreHolder.pdfCore.generateContentPage(entry.pageObject);
        }
        AnnotationDefaults.autoSaveEnabled = true;
        if (session.pdfView != null) {
            session.pdfView.post(new PageObjectTask(session, 0));
            session.pdfView.post(new PageObjectTask(session, 3));
        }
    }
}
