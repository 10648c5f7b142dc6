package app.pdf.load

import app.belrotix.BelroTixEditor
import app.belrotix.BelroTixHolder
import app.coroutine3.TaskAwaitKt
import touch.PageLayout

/** The base names of the fonts the pages' text is set in: the font at each paragraph's first caret. */
fun PageLayout.getUsedFonts(): Set<String> {
    val fonts = LinkedHashSet<String>()
    for (page in 0 until getPageCount()) {
        val analyser = BelroTixEditor.getLogicalStructAnalyser(document, page)
        if (analyser == 0L) continue
        synchronized(TaskAwaitKt::class.java) {
            for (i in 0 until BelroTixHolder.belroTix.getParagraphCount(analyser)) {
                val paragraph = BelroTixHolder.belroTix.getParagraph(analyser, i)
                val font = BelroTixEditor.getFontAt(BelroTixEditor.findHeaderCaret(paragraph), paragraph)
                if (font != null && font.baseFontName.isNotEmpty()) fonts.add(font.baseFontName)
            }
        }
    }
    return fonts
}
