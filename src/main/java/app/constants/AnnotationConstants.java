/*
 * Holds one shared PDFAnnotation, created once when the class loads.
 */
package app.constants;

import com.ralvalor.pdf.core.annots.PDFAnnotation;

public abstract class AnnotationConstants
{

    public static final PDFAnnotation annotation = new PDFAnnotation();

}
