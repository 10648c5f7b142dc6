/*
 * Builds one shared BitmapPool for search items and publishes it as SEARCH_STYLE. Its int fields
 * hold colors resolved from app resources, and its bitmaps field holds a fill Paint.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.bitmap.BitmapPool;
import app.util3.UiExtensionsKt;
import com.ralvalor.pdfeditorandriod.R;

public abstract class SearchItemStyle {
    public static final BitmapPool SEARCH_STYLE;

    static {
    	BitmapPool style = new BitmapPool();

        int baseColor = UiExtensionsKt.getColor3(R.color.base_root_background_search_item);

        // maxSize receives the warning text color and lastIndex the search-item background color,
        // both as ints from getColor3.
        style.maxSize = UiExtensionsKt.getColor3(R.color.text_color_warn);
        style.lastIndex = baseColor;

        // bitmaps is typed loosely and holds a Paint, so every use casts it; DARKEN keeps the
        // darker of the source and destination in each channel.
        if (style.bitmaps == null) style.bitmaps = new Paint();
        ((Paint) style.bitmaps).setAntiAlias(true);
        ((Paint) style.bitmaps).setStyle(Paint.Style.FILL);
        ((Paint) style.bitmaps).setColor(baseColor);
        ((Paint) style.bitmaps).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        ((Paint) style.bitmaps).setTextSize(19f);

        SEARCH_STYLE = style;
    }
}
