package app.click;

import android.view.View;

/** Kind 0: a button of the page-object popup, handled by the popup itself. */
public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final PdfPopupMenu menu;

    public MenuClickListener(int kind, PdfPopupMenu menu) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.onClick(view);
    }
}
