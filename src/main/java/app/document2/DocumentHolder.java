/*
 * Holds one PDFDocument, created once when the class initializes and shared statically.
 */
package app.document2;

import com.ralvalor.pdf.core.document.PDFDocument;

public abstract class DocumentHolder {
    public static final PDFDocument document;
    
	static {
		document = new PDFDocument() ;
	}
}
