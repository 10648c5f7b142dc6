/*
 * Six tool kinds: select, share, translate and three text markup styles.
 */
package app.pdf.edit;

public enum ToolType {
    SELECT,
    SHARE,
    TRANSLATE,
    HIGHLIGHT,
    UNDERLINE,
    STRIKEOUT
}
