package office;

import com.ralvalor.pdfeditorandriod.libreoffice.R;

import java.util.HashMap;

/**
 * The office module's root tags ("layout/<name>_0") and their layout ids, which its data binding
 * mapper's getLayoutId reads.
 */
public abstract class LayoutIds {
    public static final HashMap keys = new HashMap(3);

    static {
        keys.put("layout/activity_main_office_0", R.layout.activity_main_office);
        keys.put("layout/office_item_password_0", R.layout.office_item_password);
        keys.put("layout/part_item_layout_0", R.layout.part_item_layout);
    }
}
