package app.pdf.model

/** A style entry under a fill-and-sign tool: the colour the tool draws with. */
class PdfFileEntry {
    var color = 0
}
