/*
 * Three constants for which dimension to fit: WIDTH, HEIGHT or BOTH.
 */
package app.font.charset;

public enum FitMode {
    WIDTH,
    HEIGHT,
    BOTH
}
