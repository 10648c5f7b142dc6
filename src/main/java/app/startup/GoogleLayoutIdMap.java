package app.startup;

import com.ralvalor.pdfeditorandriod.R;

import java.util.HashMap;

/**
 * The google module's root tags ("layout/<name>_0") and their layout ids, which its data binding
 * mapper's getLayoutId reads.
 */
public abstract class GoogleLayoutIdMap {
    public static final HashMap ids = new HashMap(2);

    static {
        ids.put("layout/dialog_follow_us_0", R.layout.dialog_follow_us);
        ids.put("layout/dialog_rate_0", R.layout.dialog_rate);
    }
}
