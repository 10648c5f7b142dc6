/*
 * Runnable that refreshes the current page's annotations, then empties the given list and resets
 * the owning MarkupState, in that order.
 */
package app.markup;

import com.ralvalor.pdf.view.PDFView;

import java.util.List;

public final class PageRefreshTask implements Runnable
{

    public final MarkupState owner;
    public final PDFView view;
    public final List items;
    public final int mode;

    public PageRefreshTask(MarkupState markupState, PDFView view, Object items, int mode)
    {
        this.mode = mode;
        this.owner = markupState;
        this.view = view;
        // The items argument must be a List; the cast fails otherwise.
        this.items = (List) items;
    }

    @Override
    public final void run()
    {
        view.refreshCurrentPageAnno();
        items.clear();
        owner.reset();
    }
}
