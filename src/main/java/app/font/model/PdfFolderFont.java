/*
 * Mutable description of a font: family, face and base names, file path, charset, the int flags
 * bold, fixedWidth and vertical, and a native fontInstance that starts at 0.
 */
package app.font.model;

public final class PdfFolderFont {
    public int bold;
    public String familyName;
    public String faceName;
    public String baseFontName;
    public long fontInstance = 0;
    public int fixedWidth;
    public String path;
    public int vertical;
    public int charset;

    @Override // java.lang.Object
    public final String toString() {
        // italic is printed as a constant 0 because the class has no italic field, and
        // baseFontName is not printed.
        return "PdfFolderFont{fontInstance=" + this.fontInstance + ", charset=" + this.charset + ", italic=0, bold=" + this.bold + ", fixedWidth=" + this.fixedWidth + ", vertical=" + this.vertical + ", familyName='" + this.familyName + "', faceName='" + this.faceName + "', path='" + this.path + "'}";
    }
}
