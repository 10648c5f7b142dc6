/*
 * Holds one shared PdfCoordinates default, built with the argument 21.
 */
package constants;

import pdf.geometry.PdfCoordinates;

public abstract class Constants {
    public static final PdfCoordinates DEFAULT_VALUE = new PdfCoordinates(21);
}
