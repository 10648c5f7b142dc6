// Stand-in for the unidentified view and annotation selector pair app.task.DispatchRunnable kind 20 refreshes.
package app.task

class PdfPageOwner(val pdfView: Any?, val selector: Any?)
