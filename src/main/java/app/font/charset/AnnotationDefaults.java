/*
 * Holds annotation defaults for the whole app: opaque colors, stroke, handle and text sizes, two
 * alpha levels and a default layer number. It also holds mutable static state (customColors,
 * debugMode, autoSaveEnabled, lastModifiedTime, pendingSave) that any code in the process can read
 * and change. It is abstract with only static members, so it is used without instances.
 */
package app.font.charset;

import android.graphics.Color;

import java.util.HashMap;

public abstract class AnnotationDefaults {

    /**
     * The map is raw and shared. Final only fixes the reference, so any caller can still add or
     * remove entries.
     */
    public static final HashMap customColors = new HashMap();
    public static boolean debugMode = false;

    /**
     * Color.rgb sets alpha to 255, so each of these colors is fully opaque.
     */
    public static final int colorYellow = Color.rgb(255, 244, 0);
    public static final int colorGreen = Color.rgb(122, 242, 86);
    public static final int colorRed = Color.rgb(251, 48, 47);
    public static final int colorOrange = Color.rgb(255, 168, 0);
    public static final int colorGray = Color.rgb(195, 195, 195);

    /**
     * The pen and note yellows hold the same value as colorYellow, but each is a separate
     * constant.
     */
    public static final int colorYellowPen = Color.rgb(255, 244, 0);
    public static final int colorYellowNote = Color.rgb(255, 244, 0);

    public static final int colorPaleYellow = Color.rgb(255, 248, 136);
    public static final int colorBlue = Color.rgb(33, 160, 255);

    public static final float thinStrokeWidth = 3f;
    public static final float handleSize = 10;
    public static final float textSize = 24;
    public static final float fontSizeSmall = 14f;
    public static final int defaultLayer = 1;

    public static final float alphaHalf = 0.5f;
    public static final float alphaFull = 1.0f;

    public static boolean autoSaveEnabled;
    public static long lastModifiedTime;
    public static boolean pendingSave = false;
}
