package com.ralvalor.pdf.view;

import pdf.annotate.note.PageListener;
import pdf.annotate.note.RenderListener;
import pdf.annotate.note.ToggleHandler;

/**
 * The listeners set on a PDFView (by DocumentLoader and the edit tools). Those that the view only
 * hands on are kept untyped, as their users cast them.
 */
public final class PageEventHolder {
    public Object pageLayout;
    public Object activityCallback;
    public Object loadListener;
    public Object errorListener;
    /** The activity's PdfActivityCallbacks. */
    public Object callbacks;
    public PageListener pageListener;
    public Object tapHandler;
    public Object textSelectionListener;
    public Object colorMode;
    public Object thumbnailMode;
    public Object overlayMode;
    /** The popup over the selection, moved with the page as the view scrolls. */
    public ToggleHandler toggleHandler;
    public RenderListener renderListener;
}
