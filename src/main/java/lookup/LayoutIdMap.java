package lookup;

import com.ralvalor.pdfeditorandriod.R;

import java.util.HashMap;

/**
 * The basekt module's root tags ("layout/<name>_0") and their layout ids, which its data binding
 * mapper's getLayoutId reads.
 */
public abstract class LayoutIdMap {
    public static final HashMap ids = new HashMap(2);

    static {
        ids.put("layout/base_dialog_text_0", R.layout.base_dialog_text);
        ids.put("layout/base_layout_custom_progress_dialog_view_0", R.layout.base_layout_custom_progress_dialog_view);
    }
}
