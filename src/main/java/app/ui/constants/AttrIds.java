/*
 * Groups two static int arrays, five values in layoutAttrIds and seven in themeAttrIds; only the
 * array references are final, so their elements can still be reassigned.
 */
package app.ui.constants;

public abstract class AttrIds {
    public static final int[] layoutAttrIds = new int[]{
        2130903152,
        2130903169,
        2130904272,
        2130904457,
        2130904489
    };

    public static final int[] themeAttrIds = new int[]{
        2130903708,
        2130903709,
        2130903710,
        2130903711,
        2130903712,
        2130903713,
        2130903714
    };
}
