package app.font

import app.util3.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Makes sure a font that a document uses stands in the fonts folder. */
object PdfFontUtils {

    /**
     * When dst is missing, copies the machine's CJK font from /system/fonts there, so the text
     * editor finds a font under the name the PDF gives (fontName).
     */
    suspend fun checkFont(dst: String, fontName: String) = withContext(Dispatchers.IO) {
        val target = File(dst)
        if (target.exists()) return@withContext
        val source = File("/system/fonts").listFiles()?.firstOrNull { it.name.contains("CJK") } ?: return@withContext
        target.parentFile?.mkdirs()
        source.copyTo(target)
        Logger2.log("checkFont $fontName -> $dst")
    }
}
