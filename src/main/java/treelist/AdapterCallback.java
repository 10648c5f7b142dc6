package treelist;

import androidx.recyclerview.widget.RecyclerView;

import com.velnolix.pdfedit.view.annotool.menu.AnnotationMenu;

/** What the tool bar's row clicks reach: the menu and its list. */
public final class AdapterCallback {
    public final AnnotationMenu menu;
    public final RecyclerView recyclerView;

    public AdapterCallback(AnnotationMenu menu, RecyclerView recyclerView) {
        this.menu = menu;
        this.recyclerView = recyclerView;
    }
}
