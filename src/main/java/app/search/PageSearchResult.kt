package app.search

import app.ocr.OcrTextExtractor
import com.ralvalor.pdfeditorandriod.view.dialog.OcrLanguageSelectDialog
import java.util.ServiceLoader

/** One page's scanned-text search state kept between searches: its OCR engine (null when none is installed) and each locale's script type. */
class PageSearchResult {
    val extractor: OcrTextExtractor? = ServiceLoader.load(OcrTextExtractor::class.java).firstOrNull()
    val triesByLocale = OcrLanguageSelectDialog.localeIndexMap
}
