/*
 * Searches a document page by page for a query. A page with an earlier PageSearchResult is
 * searched again through that result's extractor with no bitmap. Otherwise the page is rendered
 * into a Glide pool bitmap, cached under its index, and searched through a new PageSearchResult,
 * which is then kept for later runs. Matches, or null, go to EditorViewModel.runBatch with one
 * pending map shared across the loop. Progress is set on the main thread before and after the
 * loop.
 */
package app.document

import android.graphics.Bitmap
import app.base2.AppContext
import app.core.InstanceHolder
import app.font.model.DocumentInfo
import app.pdf.edit.AnnotationHolder
import app.search.PageSearchResult
import app.util3.LocaleUtils
import app.util3.LogUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.Locale

suspend fun renderPageBitmaps(scope: CoroutineScope, document: DocumentInfo, editor: EditorViewModel, query: String) {
    // An empty query returns at once, leaving progress and results untouched.
    if (query.isEmpty()) {
        return
    }

    val pendingBatch = LinkedHashMap<Int, List<app.font.model.SearchText>>()
    val bitmapPool = Glide.get(AppContext.get()).bitmapPool

    withContext(Dispatchers.Main) {
        editor.progressState.value = Pair(0, document.pageCount)
    }

    val pageCount = document.pageCount
    var pageIndex = 0

    while (pageIndex < pageCount) {
        val cachedResult = editor.pendingResults[pageIndex] as PageSearchResult?

        if (cachedResult != null) {
            // The page was searched before, so no bitmap is rendered for it
            var maxTries = AnnotationHolder.ocrLanguage
            val matches = cachedResult.extractor?.let { extractor ->
                if (maxTries == -1) {
                    val currentLocale = LocaleUtils.getCurrentLocale()
                    // With ocrLanguage at -1, the value for the current locale's language is used;
                    // if that is absent too, the next step picks 4. For example, ocrLanguage -1
                    // and no entry for the language gives 4.
                    maxTries = cachedResult.triesByLocale[Locale(currentLocale.language)] ?: maxTries
                }
                if (maxTries == -1) maxTries = 4
                extractor.findMatches(null, pageIndex, query, maxTries)
            }
            EditorViewModel.runBatch(pageIndex, document.pageCount, editor, matches, pendingBatch)
        } else {
            val cacheKey = pageIndex.toString()
            val cache = editor.cache
            var pageBitmap = cache.get(cacheKey) as Bitmap?
            val reader = editor.pdfView

            // Without a reader or a page size, the page gets no runBatch call at all.
            if (reader != null) {
                val pdfFile = reader.pdfFile
                val pageSize = pdfFile?.getPageSize(pageIndex)

                if (pageSize != null) {
                    if (pageBitmap == null) {
                        val width = pageSize.width
                        val height = pageSize.height
                        val sb = StringBuilder()
                        sb.append("readerBitmap ").append(pageIndex).append("    ")
                        sb.append(width).append("   ")
                        sb.append(height).append("  ")
                        LogUtils.log(sb.toString(), "RenderBitmapTaskTool")

                        try {
                            // Bitmap size is the page size truncated to whole pixels, so 595.5 by
                            // 842.3 gives 595 by 842.
                            val bmp = bitmapPool.get(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
                            val result = InstanceHolder.instance.renderPageToBitmap(
                                document, bmp, pageIndex, 0, 0,
                                width.toInt(), height.toInt()
                            )
                            if (result) {
                                pageBitmap = bmp
                                val existing = cache.get(cacheKey)
                                // An entry already in the cache is kept, and the fresh bitmap is
                                // still used for this search.
                                if (existing == null) {
                                    cache.put(cacheKey, bmp)
                                }
                            }
                        } catch (t: Throwable) {
                            // A failed render leaves the page without a bitmap
                        }
                    }

                    // A failed or thrown render still reports the page, with null matches.
                    if (pageBitmap == null) {
                        val pC = document.pageCount
                        EditorViewModel.runBatch(pageIndex, pC, editor, null, pendingBatch)
                    } else {
                        // Cancellation here returns from the whole function, so the final progress
                        // update is skipped and the bitmap stays cached.
                        if (!scope.isActive) {
                            return
                        }
                        val newResult = PageSearchResult()

                        var tries = AnnotationHolder.ocrLanguage
                        val matches = newResult.extractor?.let { extractor ->
                            if (tries == -1) {
                                val currentLocale = LocaleUtils.getCurrentLocale()
                                tries = newResult.triesByLocale[Locale(currentLocale.language)] ?: tries
                            }
                            // This is the same fallback as for cached pages: -1 after the locale
                            // lookup becomes 4.
                            val backupTries = if (tries == -1) 4 else tries
                            extractor.findMatches(pageBitmap, pageIndex, query, backupTries)
                        }

                        val matchCount: Int? = matches?.size
                        LogUtils.log("serach success $pageIndex  $query  $matchCount", null)
                        EditorViewModel.runBatch(pageIndex, document.pageCount, editor, matches, pendingBatch)

                        // Only an active scope stores the result, so a cancelled search is not
                        // reused later.
                        if (scope.isActive) {
                            editor.pendingResults[pageIndex] = newResult
                        }
                    }
                }
            }
        }
        pageIndex++
    }

    withContext(Dispatchers.Main) {
        // The final value is the last page index against the count, never below 0: 10 pages give
        // (9, 10), and an empty document gives (0, 0).
        editor.progressState.value = Pair(maxOf(0, document.pageCount - 1), document.pageCount)
    }
}
