package pdf.annotation.list;

/** A row of the annotation tool tree: the layout it is shown with, which is also its view type. */
public interface LayoutItem {
    int getLayoutId();
}
