package treelist;

import app.markup.EditStateHolder;

import com.velnolix.pdfedit.view.annotool.menu.AnnotationMenu;

/** The tool bar's undo button, run on the render thread: reverts the last annotation edit in the menu's viewer. */
public final class RedoUndoTask implements Runnable {
    public final AnnotationMenu menu;
    public final int kind;

    public RedoUndoTask(AnnotationMenu menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        EditStateHolder.instance.undo(menu.pdfView);
    }
}
