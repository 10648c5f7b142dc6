/*
 * Produces OCR text for one PDF page. It reuses the page bitmap cached in the panel's LruMap under
 * the page index string, or renders one into a Glide pool bitmap and caches it. It then passes the
 * bitmap to the first OcrTextExtractor found by ServiceLoader; the result, or null without an
 * extractor, goes into resultRef.
 */
package aichat.ui

import com.ralvalor.pdfeditorandriod.view.dialog.OcrLanguageSelectDialog
import android.graphics.Bitmap
import app.base2.AppContext
import touch.LruMap
import app.core.PdfDocumentManager
import app.ocr.OcrTextExtractor
import app.util3.LocaleUtils
import app.util3.ScreenUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.Locale
import java.util.ServiceLoader
import kotlin.jvm.internal.Ref
import kotlin.math.max

class PageThumbnailRenderer(
    private val pageIndex: Int,
    private val engine: PdfDocumentManager,
    private val loader: AiChatPanel,
    private val resultRef: Ref.ObjectRef<String?>,
) {

    suspend fun run(scope: CoroutineScope) {
        var reused = (loader.bitmapCache.target as LruMap).get(pageIndex.toString())
        if (reused == null) {
            val pgSize = engine.getPageSize(loader.document, pageIndex)
            val ww = pgSize.width
            // The width is at least the screen width and the height keeps the page's aspect ratio:
            // a 540 by 700 page on a 1080-pixel screen gives 1080 by 1400.
            val pxTarget = max(ww.toInt(), ScreenUtils.getScreenWidth())
            val derivedH = pxTarget / ww * pgSize.height
            runCatching {
                val pool = Glide.get(AppContext.get()).bitmapPool
                val created = pool.get(pxTarget, derivedH.toInt(), Bitmap.Config.ARGB_8888)
                val filled = engine.renderPageToBitmap(
                    loader.document,
                    created,
                    pageIndex,
                    0,
                    0,
                    pxTarget,
                    derivedH.toInt(),
                )
                if (filled) {
                    reused = created
                    val key2 = pageIndex.toString()
                    // The cache is checked again so that an entry stored since the first lookup is
                    // not replaced.
                    if ((loader.bitmapCache.target as LruMap).get(key2) == null) {
                        (loader.bitmapCache.target as LruMap).put(key2, created)
                    }
                }
            }
        }
        // If rendering failed or threw inside runCatching, resultRef is left unchanged.
        val rendered = reused ?: return
        if (!scope.isActive) {
            return
        }
        val langMap = OcrLanguageSelectDialog.localeIndexMap
        val service = ServiceLoader.load(OcrTextExtractor::class.java)
        val engine2 = service?.firstOrNull()
        resultRef.element = if (engine2 != null) {
            // Languages without an entry fall back to code 4
            var langCode = langMap[Locale(LocaleUtils.getCurrentLocale().language)] ?: -1
            if (langCode == -1) langCode = 4
            engine2.recognizeText(rendered, pageIndex, langCode)
        } else {
            null
        }
    }
}
