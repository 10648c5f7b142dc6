/*
 * Holds drawing defaults: a zoom step table, a default value of 1, and a default color.
 */
package app.geometry;

import app.util3.UiExtensionsKt;
import com.ralvalor.pdfeditorandriod.R;

public abstract class Constants {
    public static final int[] zoomSteps = {5, 7, 15, 20, 25, 30};

    public static final int defaultValue = 1;

    public static final int defaultColorRes;

    static {
        // All three handwriting colors are resolved when the class loads, and only the first,
        // black, is kept as the default.
        Integer[] colors = {UiExtensionsKt.getColor3(R.color.hand_write_black), UiExtensionsKt.getColor3(R.color.hand_write_purple), UiExtensionsKt.getColor3(R.color.hand_write_blue)};
        defaultColorRes = colors[0];
    }
}
