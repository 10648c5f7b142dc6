package pdf.annotate.note;

/** What the PDFView is given by setOnOpenModelListener: the activity that hosts its edit modes. */
public interface PdfEventListener {
}
