package app.markup;

import app.pdf.load.BackgroundThread;

/**
 * The marker pen's counterpart of PenStrokeTask: mode 0 redraws the tool's view, any other mode
 * ends the stroke at its last point and commits it, to a new ink annotation or to the one being
 * edited.
 */
public final class ControllerTask implements Runnable {
    public final MarkPenTool tool;
    public final int mode;

    public ControllerTask(MarkPenTool tool, int mode) {
        this.tool = tool;
        this.mode = mode;
    }

    @Override
    public void run() {
        MarkPenTool tool = this.tool;
        if (mode == 0) {
            if (tool.pdfView != null) tool.pdfView.invalidate();
            return;
        }
        if (tool.path == null) return;
        tool.path.lineTo(tool.startY, tool.extraOffset);
        // The constructor's argument order picks between creating an annotation and adding to one.
        BackgroundThread.post(tool.currentAnnotId == 0
                ? new PathAddTask(tool, tool.pdfView, tool.path, tool.startY, tool.extraOffset)
                : new PathAddTask(tool, tool.path, tool.pdfView, tool.startY, tool.extraOffset));
    }
}
