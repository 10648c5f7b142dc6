/*
 * Runs one view update when posted to the PDF view, chosen by action: refresh the editor,
 * invalidate, or refresh the current page's annotations. Unknown codes fall back to invalidate.
 */
package app.pdf.edit;

import com.ralvalor.pdf.view.PDFView;

public final class ViewActionTask implements Runnable {
    public static final int ACTION_REFRESH_EDITOR = 0;
    public static final int ACTION_INVALIDATE = 1;
    public static final int ACTION_REFRESH_ANNO = 2;

    public final int action;
    public final PDFView view;

    /**
     * The constructor takes the view first and the action code second.
     */
    public ViewActionTask(PDFView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            case ACTION_REFRESH_EDITOR:
                view.refreshEditorView();
                break;
            case ACTION_INVALIDATE:
                view.invalidate();
                break;
            case ACTION_REFRESH_ANNO:
                view.refreshCurrentPageAnno();
                break;
            default:
                view.invalidate();
                break;
        }

    }
}
