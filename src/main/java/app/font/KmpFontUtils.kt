package app.font

import app.docs.FileStorage
import app.font.charset.PdfUtils
import app.font.model.PdfFont
import java.io.File

/** Where the app keeps the local font file that a PDF font name needs for text editing. */
object KmpFontUtils {

    /**
     * The file in the fonts folder under the name the text editor looks for (PdfUtils'
     * chineseFontFileNames) for a CJK font, or null for any other font, which the engine's
     * standard fonts serve.
     */
    fun getFontPath(fontName: String): String? {
        val font = PdfFont().apply { faceName = fontName; baseFontName = fontName }
        val index = PdfUtils.findFontIndex(font)
        if (index < 0) return null
        return FileStorage.fontsDir + File.separator + PdfUtils.chineseFontFileNames[index] + ".ttf"
    }
}
