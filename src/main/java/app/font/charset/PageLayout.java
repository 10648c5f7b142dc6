/*
 * Four layout constants, each pairing a vertical or horizontal direction with CONT or SINGLE.
 */
package app.font.charset;

public enum PageLayout {
    VERTICAL_CONT,
    VERTICAL_SINGLE,
    HORIZONTAL_CONT,
    HORIZONTAL_SINGLE
}
