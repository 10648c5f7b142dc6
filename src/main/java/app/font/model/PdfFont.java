/*
 * Mutable font description with defaults: empty name strings, charset and type 0, size 12.0f, and
 * int fields for embedding, italic, bold, vertical and caret style, each starting at 0.
 */
package app.font.model;

import androidx.core.view.ViewCompat;

public final class PdfFont {
    public String familyName = "";
    public String faceName = "";
    public String baseFontName = "";
    public int charset = 0;

    public final String toString() {
        return "PDFFont{fontInstance=" + this.fontInstance + ", fontType=" + this.fontType + ", fontColor=" + this.fontColor + ", fontSize=" + this.fontSize + ", flag=" + this.flag + ", embedded=" + this.embedded + ", charset=" + this.charset + ", italic=" + this.italic + ", bold=" + this.bold + ", vertical=" + this.vertical + ", familyName='" + this.familyName + "', baseFontName='" + this.baseFontName + "', faceName='" + this.faceName + "', CaretItalic=" + this.caretItalic + ", CaretBold=" + this.caretBold + "}";
    }

    public long fontInstance = 0;
    public int fontType = 0;
    /**
     * MEASURED_STATE_MASK is 0xFF000000, which read as an ARGB color is opaque black.
     */
    public int fontColor = ViewCompat.MEASURED_STATE_MASK;
    public float fontSize = 12.0f;
    public int flag = 0;
    public int embedded = 0;
    public int italic = 0;
    public int bold = 0;
    public int vertical = 0;
    public int caretItalic = 0;
    public int caretBold = 0;
}
