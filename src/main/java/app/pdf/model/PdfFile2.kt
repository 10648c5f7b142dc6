package app.pdf.model

/** A tool of the fill-and-sign bar: its icon, and the style entries it shows when expanded (the text tool's colour). */
class PdfFile2(val iconRes: Int) {
    val styles = ArrayList<Any?>()
}
