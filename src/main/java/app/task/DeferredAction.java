package app.task;

import android.graphics.RectF;

import com.ralvalor.pdf.view.PDFView;

import java.util.ArrayList;

import app.markup.AnnotStateHolder;
import app.markup.AreaSelection;
import app.markup.FragmentCallback;

/**
 * Kind 9, on the background thread after an area drag: the dragged area becomes a highlight on
 * its page (as a text highlight's rects do, FragmentCallback mode 0), then the area is cleared.
 */
public final class DeferredAction implements Runnable {
    public final Object target;
    public final PDFView view;
    public final int kind;
    public final RectF area;

    public DeferredAction(Object target, PDFView view, int kind, RectF area) {
        this.target = target;
        this.view = view;
        this.kind = kind;
        this.area = area;
    }

    @Override
    public void run() {
        AreaSelection selection = (AreaSelection) target;
        if (area != null && !area.isEmpty() && selection.page >= 0) {
            view.setSelectPage(selection.page);
            ArrayList<RectF> rects = new ArrayList<>();
            rects.add(new RectF(area));
            new FragmentCallback(AnnotStateHolder.state, view, rects, 0).run();
        }
        selection.reset();
        view.postInvalidate();
    }
}
