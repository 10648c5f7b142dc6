package app.pdf.exception

/** A page that could not be rendered: PdfTask kind 8 posts it to the view, which logs [page] and the cause. */
class PageLoadException(val page: Int, cause: Throwable?) : Exception(cause)
