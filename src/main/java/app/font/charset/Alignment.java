/*
 * Enum of four alignment values; ordinals run from 0 for START to 3 for NONE.
 */
package app.font.charset;

public enum Alignment {
    START,
    CENTER,
    END,
    NONE;

}
