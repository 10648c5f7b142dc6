/*
 * Runs ML Kit text recognition on a page bitmap and answers text, selection and search queries
 * from the one Text result it keeps. recognizeText and findMatches recognize only while no result
 * is held, so later calls reuse the first page's result. runRecognition builds a recognizer for
 * the current scriptType and stores the result and image size. findBoxesInRange fills lines,
 * leftOverflow and rightOverflow, and buildFullText reads those lists, so a selection must be
 * computed before its text is built.
 */
package app.ocr

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import search.SearchResult
import java.util.Collections
import java.util.regex.Pattern
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

class OcrTextExtractor {
    @JvmField
    var recognizer: TextRecognizer? = null
    @JvmField
    var result: Text? = null
    @JvmField
    var scriptType: Int = 0
    @JvmField
    var imageWidth: Int = 0
    @JvmField
    var imageHeight: Int = 0
    @JvmField
    val lines = ArrayList<Text.Line>()
    @JvmField
    val leftOverflow = ArrayList<Text.Symbol>()
    @JvmField
    val rightOverflow = ArrayList<Text.Symbol>()
    @JvmField
    val boundingBoxCache = ArrayList<RectF>()

    companion object {
        // Cuts the unselected prefix and suffix off a line, comparing text with whitespace removed.
        @JvmStatic
        fun trimBetween(text: String, start: String, end: String): String? {
            // Whitespace is stripped because start and end are joined symbol texts without spaces,
            // while line text may contain spaces. An empty start or end always counts as
            // contained.
            val startText = Pattern.compile("\\s*").matcher(text).replaceAll("")
            if (!startText.contains(start, false) || !startText.contains(end, false)) {
                return null
            }
            var result = text
            // The prefix grows one character at a time until its spaceless form equals start. For
            // example, "ab cd ef" with start "abc" matches at i=4 ("ab c") and leaves "d ef". With
            // an empty start, i=0 already matches and nothing is cut.
            for (i in 0 until text.length) {
                val first = text.substring(0, i)
                val firstReplaceAll = Pattern.compile("\\s*").matcher(first).replaceAll("")
                if (firstReplaceAll == start) {
                    result = text.substring(i)
                    break
                }
            }
            // The suffix grows from the right. For example, "d ef" with end "ef" matches at i=2
            // and leaves "d ". With an empty end, only a single trailing whitespace character can
            // be cut.
            for (i in result.length - 1 downTo 0) {
                val last = result.substring(i)
                val lastReplaceAll = Pattern.compile("\\s*").matcher(last).replaceAll("")
                if (lastReplaceAll == end) {
                    result = result.substring(0, i)
                    break
                }
            }
            return result
        }
    }

    val boundingBoxes: List<RectF>
        get() {
            // An empty cache is rebuilt on every call, so a result without block boxes is scanned
            // again each time.
            if (boundingBoxCache.isNotEmpty()) {
                return boundingBoxCache
            }
            val boxes = ArrayList<RectF>()
            val r = result ?: return boxes
            for (block in r.textBlocks) {
                val box = block.boundingBox ?: continue
                boxes.add(RectF(box))
            }
            boundingBoxCache.addAll(boxes)
            return boxes
        }

    /**
     * Block texts are joined with no separator between blocks.
     */
    suspend fun recognizeText(bitmap: Bitmap?, pageIndex: Int, scriptType: Int): String? {
        this.scriptType = scriptType
        if (result == null) {
            bitmap ?: return null
            runRecognition(bitmap)
        }
        val r = result ?: return null
        val sb = StringBuilder()
        for (block in r.textBlocks) {
            sb.append(block.text)
        }
        return sb.toString()
    }

    fun createRecognizer(): TextRecognizer {
        // Recognizer options are chosen by script type; 0 and unknown values use the default options.
        val options: TextRecognizerOptionsInterface = when (scriptType) {
            1 -> ChineseTextRecognizerOptions.Builder().build()
            2 -> JapaneseTextRecognizerOptions.Builder().build()
            3 -> KoreanTextRecognizerOptions.Builder().build()
            else -> TextRecognizerOptions.DEFAULT_OPTIONS
        }
        return TextRecognition.getClient(options)
    }

    /**
     * The shared lists are cleared before any early return, so an invalid call leaves an empty
     * selection for buildFullText.
     */
    fun findBoxesInRange(start: PointF?, end: PointF?): List<RectF> {
        val boxes = ArrayList<RectF>()
        lines.clear()
        leftOverflow.clear()
        rightOverflow.clear()
        val r = result ?: return boxes
        if (start == null || end == null) {
            return boxes
        }
        // The points are ordered by y only. The upper point's x cuts the first line on the left,
        // and the lower point's x cuts the last line on the right.
        val first: PointF
        val second: PointF
        if (start.y < end.y) {
            first = start
            second = end
        } else {
            first = end
            second = start
        }

        for (block in r.textBlocks) {
            val box = block.boundingBox ?: continue
            // Whole blocks outside the band are skipped first. Lines are then tested one by one
            // because a block can reach beyond the band.
            if (box.bottom < first.y || box.top > second.y) {
                continue
            }
            val blockLines = block.lines
            for (line in blockLines) {
                val lineBox = line.boundingBox ?: continue
                if (lineBox.bottom < first.y || lineBox.top > second.y) {
                    continue
                }
                lines.add(line)
            }
        }

        if (lines.isEmpty()) {
            return boxes
        }

        for (i in lines.indices) {
            val line = lines[i]
            var rect: Rect? = null
            // When only one line is selected, it is both first and last, so both horizontal cuts
            // apply to it.
            if (i == 0 || i == lines.size - 1) {
                // The first and last lines are only partly selected; symbols outside the points are kept aside.
                for (element in line.elements) {
                    for (child in element.symbols) {
                        val box = child.boundingBox ?: continue
                        // For example, with first.x = 100, a symbol whose right edge is 90 goes to
                        // leftOverflow and is left out of the box.
                        if (i == 0 && box.right < first.x) {
                            leftOverflow.add(child)
                        } else if (i == lines.size - 1 && second.x < box.left.toFloat()) {
                            rightOverflow.add(child)
                        } else if (rect == null) {
                            rect = box
                        } else {
                            rect.union(box)
                        }
                    }
                }
                if (rect != null) {
                    boxes.add(RectF(rect))
                }
            } else {
                // Lines between the first and last are taken whole.
                boxes.add(RectF(line.boundingBox))
            }
        }

        return boxes
    }

    /**
     * Reads only the lists filled by findBoxesInRange, so it returns an empty string when no
     * selection has been made.
     */
    fun buildFullText(): String {
        val leftPrefix = StringBuilder()
        for (element in leftOverflow) {
            leftPrefix.append(element.text)
        }

        val rightSuffix = StringBuilder()
        for (element in rightOverflow) {
            rightSuffix.append(element.text)
        }

        val result = StringBuilder()
        for (i in lines.indices) {
            val line = lines[i]
            // A single line is trimmed on both sides. A line that is first or last loses its
            // prefix or its suffix only.
            if (lines.size == 1) {
                result.append(
                    trimBetween(
                        line.text,
                        leftPrefix.toString(),
                        rightSuffix.toString()
                    )
                )
            } else if (i == 0) {
                result.append(trimBetween(line.text, leftPrefix.toString(), ""))
            } else if (i == lines.size - 1) {
                result.append(trimBetween(line.text, "", rightSuffix.toString()))
            } else {
                result.append(line.text)
            }
        }
        return result.toString()
    }

    /**
     * The bitmap is passed with rotation 0. The image size fields are set before processing, so
     * they change even if recognition then fails.
     */
    suspend fun runRecognition(bitmap: Bitmap) {
        // Failures are swallowed; the result then stays unset.
        runCatching {
            recognizer?.close()
            recognizer = createRecognizer()
            val imageProxy = InputImage.fromBitmap(bitmap, 0)
            imageWidth = imageProxy.width
            imageHeight = imageProxy.height
            val task = recognizer!!.process(imageProxy)
            result = task.await()
        }
    }

    suspend fun findMatches(bitmap: Bitmap?, pageIndex: Int, query: String, scriptType: Int): List<SearchResult>? {
        this.scriptType = scriptType
        if (result == null) {
            bitmap ?: return null
            runRecognition(bitmap)
        }
        val r = result ?: return null

        // Symbol texts are joined without spaces, so the query is compared against them with its
        // whitespace removed.
        val query1 = Pattern.compile("\\s*").matcher(query).replaceAll("")
        val results = ArrayList<SearchResult>()

        blocks@ for (block in r.textBlocks) {
            val blockText = block.text
            // The block is filtered on the raw query first. Symbol-level matching below only runs
            // for blocks that contain it.
            if (!blockText.contains(query, ignoreCase = true)) {
                continue
            }
            val elements = ArrayList<ElementBean>()
            val blockLines = block.lines
            var currentLineIndex = 0
            for (line in blockLines) {
                val items = line.elements
                // Elements are flattened across lines, each tagged with its line index within the
                // block.
                elements.addAll(items.map { element -> ElementBean(currentLineIndex, element) })
                currentLineIndex++
            }

            var match = blockText.indexOf(query, 0, ignoreCase = true)
            if (match == -1) continue

            var end = query.length + match
            var matchedRects = ArrayList<RectF>()
            var currentTextIndex = 0
            var previousLineIndex = 0
            var previousRect: Rect? = null
            var matchedText: String? = null
            var previousSearchResult: SearchResult? = null

            for (elementBean in elements) {
                // Each element's text is searched from the end of the previous one, so repeated
                // words map to successive offsets.
                val elementMatch = blockText.indexOf(elementBean.element.text, currentTextIndex, false)
                val element = elementBean.element
                currentTextIndex = element.text.length + elementMatch
                // Symbol positions are the element's offset plus the symbol's index within it.
                for ((index, item) in element.symbols.withIndex()) {
                    val itemStart = index + elementMatch
                    val lastIndex = item.text.length + itemStart
                    // A symbol counts only when its span from itemStart to lastIndex lies within
                    // match..end. For example, with "cat" found at 4 (end 7), a symbol at 4..5 is
                    // taken and one at 7..8 is skipped.
                    if (match > itemStart || itemStart > end || match > lastIndex || lastIndex > end) {
                        continue
                    }

                    val lineIndex = elementBean.lineIndex
                    val rect = item.boundingBox
                    // Consecutive matched symbols on one line are united into a single rectangle.
                    // Moving to a new line starts a new rectangle.
                    if (previousRect == null) {
                        matchedRects.add(RectF(rect))
                        previousRect = rect
                    } else if (previousLineIndex == lineIndex) {
                        previousRect.union(rect!!)
                        matchedRects[matchedRects.size - 1] = RectF(previousRect)
                    } else {
                        matchedRects.add(RectF(rect))
                        previousRect = rect
                    }

                    val text = item.text
                    matchedText = if (matchedText == null) {
                        text
                    } else {
                        matchedText + text
                    }

                    // Until the joined symbol text equals the spaceless query, more symbols are
                    // collected for this occurrence.
                    if (!query1.equals(matchedText, ignoreCase = true)) {
                        previousLineIndex = lineIndex
                        continue
                    }

                    val lineText = block.lines[lineIndex].text
                    val searchImageWidth = imageWidth
                    val searchImageHeight = imageHeight
                    val resultLineIndex = elementBean.lineIndex
                    val searchResult = SearchResult(query, lineText, matchedRects, pageIndex, resultLineIndex, searchImageWidth, searchImageHeight)
                    // Matches on the same line are merged into one result.
                    if (previousSearchResult != null && previousSearchResult.lineIndex == resultLineIndex) {
                        (previousSearchResult.rect as MutableList<RectF>).addAll(matchedRects)
                    } else {
                        results.add(searchResult)
                        previousSearchResult = searchResult
                    }

                    // The next occurrence is searched from this one's end. When none is left, the
                    // loop jumps to the next block.
                    matchedRects = ArrayList()
                    match = blockText.indexOf(query, end, ignoreCase = true)
                    if (match == -1) {
                        continue@blocks
                    }
                    end = query.length + match
                    previousLineIndex = lineIndex
                    previousRect = null
                    matchedText = null
                }
            }
        }

        return results
    }

    /**
     * Does nothing for a null or recycled bitmap. With a result already held, the callback runs at
     * once; otherwise runBlocking blocks the calling thread until OcrRecognizeCoroutine returns.
     */
    fun recognizeAsync(bitmap: Bitmap?, pageIndex: Int, x: Float, y: Float, callback: () -> Unit) {
        bitmap ?: return
        if (bitmap.isRecycled) return
        if (result == null) {
            runBlocking { OcrRecognizeCoroutine(this@OcrTextExtractor, pageIndex, bitmap, x, y, callback) }
        } else {
            callback.invoke()
        }
    }
}
