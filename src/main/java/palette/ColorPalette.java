package palette;

import android.graphics.Color;

/** The colour picker's palette, 12 to a row: greys from white to black, then 12 hues from pale to dark. */
public final class ColorPalette {
    public static final String[] colors = new String[120];

    static {
        for (int col = 0; col < 12; col++) {
            int grey = 255 - col * 255 / 11;
            colors[col] = String.format("#%06X", Color.rgb(grey, grey, grey) & 0xFFFFFF);
        }
        for (int row = 1; row < 10; row++) {
            for (int col = 0; col < 12; col++) {
                float[] hsv = {col * 30f, Math.min(1f, row / 5f), row <= 5 ? 1f : 1f - (row - 5) * 0.15f};
                colors[row * 12 + col] = String.format("#%06X", Color.HSVToColor(hsv) & 0xFFFFFF);
            }
        }
    }
}
