/*
 * Converts points, rectangles and paths between a PDFView's page space and its on-screen layout,
 * and lets one class serve as many library callbacks chosen by an integer type. Only get() and
 * zza() switch on that type; every other override behaves the same for all instances. The
 * companion helpers read zoom, current scroll offsets, swipeVertical and the pdfFile's page
 * offsets at call time, so a result holds only for the view state it was computed in. In vertical
 * mode the page offset runs along y and the secondary offset along x; in horizontal mode they
 * swap. Screen-to-PDF conversions first clamp the point into the page rect from
 * getPageRectOnScreen, and several helpers read pdfView.selectPage, which updateSelectPage writes.
 */
package pdf.geometry

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.util.Log
import app.core.InstanceHolder
import com.google.mlkit.vision.text.Text
import app.util3.LenientStringUtils
import com.bumptech.glide.load.Option
import com.google.android.gms.internal.measurement.aa_2
import com.google.android.gms.internal.measurement.b8_2
import com.google.android.gms.internal.measurement.d8_2
import com.google.android.gms.internal.measurement.da_2
import com.google.android.gms.internal.measurement.fa_2
import com.google.android.gms.internal.measurement.ja_2
import com.google.android.gms.internal.measurement.ka_2
import com.google.android.gms.internal.measurement.la_2
import com.google.android.gms.internal.measurement.ma_2
import com.google.android.gms.internal.measurement.w7_2
import com.google.android.gms.internal.measurement.x9_2
import com.google.android.gms.internal.measurement.y7_2
import com.google.android.gms.internal.measurement.y9_2
import com.google.android.gms.internal.measurement.z9_2
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu
import com.google.android.gms.internal.mlkit_vision_text_common.zzl
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzuz
import com.google.android.gms.dynamite.DynamiteModule
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.gson.internal.ObjectConstructor
import com.ralvalor.pdf.view.PDFView
import flags.FlagSupplier
import app.util3.Logger2
import media.RetrieverHook
import vision.TextGeometry
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap

/**
 * type picks the branch in get() and zza(); the other overrides ignore it, so one instance can be
 * registered for any of the implemented interfaces.
 */
class PdfCoordinates(@JvmField val type: Int) : zzu, FlagSupplier, ObjectConstructor<Any>, zbkf,
    Option.CacheKeyUpdater<Any>, ComponentFactory<Any>, DynamiteModule.VersionPolicy, RetrieverHook {

    /**
     * Each branch calls get() on one holder's o, then returns the value of a() from a second
     * holder, cast to the branch's type. A cast that does not match the stored value throws
     * ClassCastException. Types without their own branch, including 0 through 3, reach else.
     */
    override fun get(): Any? {
        return when (type) {
            4 -> {
                da_2.o.get()
                fa_2.i.a() as Boolean
            }
            5 -> {
                ja_2.o.get()
                la_2.b.a() as Boolean
            }
            6 -> {
                // For types 6, 10, 12 and 16 the Long is narrowed with toInt(), which keeps only
                // the low 32 bits; 4294967297L becomes 1.
                w7_2.o.get()
                (y7_2.U.a() as Long).toInt()
            }
            7 -> {
                da_2.o.get()
                fa_2.f.a() as Boolean
            }
            8 -> {
                w7_2.o.get()
                y7_2.c0.a() as String?
            }
            9 -> {
                w7_2.o.get()
                y7_2.h.a() as Long
            }
            10 -> {
                w7_2.o.get()
                (y7_2.a0.a() as Long).toInt()
            }
            11 -> {
                x9_2.o.get()
                z9_2.f.a() as String?
            }
            12 -> {
                w7_2.o.get()
                (y7_2.s.a() as Long).toInt()
            }
            13 -> {
                w7_2.o.get()
                y7_2.K.a() as String?
            }
            14 -> {
                da_2.o.get()
                fa_2.c.a() as Boolean
            }
            15 -> {
                y9_2.o.get()
                aa_2.a.a() as Boolean
            }
            16 -> {
                b8_2.o.get()
                (d8_2.a.a() as Long).toInt()
            }
            else -> {
                // Reached for 0 through 3, for negative values and for anything above 16; always
                // yields a Boolean.
                ka_2.o.get()
                ma_2.c.a() as Boolean
            }
        }
    }

    /**
     * Type 1 converts zzl to a Text.Line (its elements through ML Kit's zzj). Any other type casts the
     * input to zzuz and hands it to ML Kit's TextBlock converter (zza), so a mismatched input throws ClassCastException.
     */
    /** One of ML Kit's own converters, made by reflection since ML Kit compiles them as synthetic classes. */
    private fun mlKitConverter(name: String) = Class.forName(name).getConstructor(Matrix::class.java).newInstance(null) as zzu

    override fun zza(obj: Any?): Any {
        return when (type) {
            1 -> {
                // Type 1 requires a zzl input; any other object makes this cast throw.
                val line       = obj as zzl
                // The corner points are computed once and reused: they give the bounding box and
                // are also passed to Text.Line as its points.
                val symbols    = TextGeometry.cornerPoints(line.zzb)
                val rawText    = line.zze
                // A null or empty raw text is replaced before construction, so Text.Line receives
                // a non-null string.
                val text       = if (LenientStringUtils.isNullOrEmpty(rawText)) "" else rawText
                val box        = TextGeometry.boundingRect(symbols)
                val rawLang    = line.zzg
                // "und" is the BCP 47 tag for an undetermined language and is used when the line
                // carries none.
                val lang       = if (LenientStringUtils.isNullOrEmpty(rawLang)) "und" else rawLang
                // line.zza is wrapped as a list and each element goes through the zzj converter. A
                // new converter is built by reflection on every call, and the AbstractList cast
                // throws if zzbu returns another list type.
                val samples    = zzbu.zza(
                    Arrays.asList(*line.zza),
                    mlKitConverter("com.google.mlkit.vision.text.internal.zzj")
                ) as java.util.AbstractList<*>  // the transformed views are AbstractLists
                val angle      = line.zzb.zze
                Text.Line(text, box, symbols, lang, null, samples, angle, line.zzf)
            }
            else -> {
                val symbol     = obj as zzuz
                // A new TextBlock converter is also built by reflection for each call; nothing
                // caches it between calls.
                mlKitConverter("com.google.mlkit.vision.text.zza").zza(symbol)
            }
        }
    }

    /**
     * Ignores type; input that is not a zboe throws ClassCastException.
     */
    override fun zba(obj: Any?): String {
        return (obj as zboe).zba()
    }

    // Nothing is added to the cache key.
    override fun update(keyBytes: ByteArray, value: Any, digest: MessageDigest) {}

    // Prefers the local module version; falls back to the remote one.
    override fun selectModule(
        context: Context, moduleId: String, versions: DynamiteModule.VersionPolicy.IVersions
    ): DynamiteModule.VersionPolicy.SelectionResult {
        // Fields not set below keep SelectionResult's defaults; remoteVersion stays at its initial
        // value whenever a local version is found.
        val result = DynamiteModule.VersionPolicy.SelectionResult()
        // zza is the local version, zzb the remote one.
        result.localVersion = versions.zza(context, moduleId)
        // The remote version is queried only when the local version is 0. selection is -1 for
        // local and 1 for remote; when both are 0 it keeps SelectionResult's initial value.
        if (result.localVersion != 0) {
            result.selection = -1
        } else {
            result.remoteVersion = versions.zzb(context, moduleId, true)
            if (result.remoteVersion != 0) {
                result.selection = 1
            }
        }
        return result
    }

    /**
     * Passing startOffset and length limits reading to the descriptor's slice of the underlying
     * file. obj must be an AssetFileDescriptor or the cast throws.
     */
    override fun initRetriever(retriever: MediaMetadataRetriever, obj: Any?) {
        val descriptor = obj as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * Each call builds a new DependencyHolder around the Dependency that the container returns.
     */
    override fun create(container: ComponentContainer): Any {
        return DependencyHolder(container.get(Dependency::class.java))
    }

    /**
     * Reads the same slice as initRetriever. An IOException from setDataSource propagates to the
     * caller.
     */
    @Throws(IOException::class)
    override fun initExtractor(extractor: MediaExtractor, obj: Any?) {
        val descriptor = obj as AssetFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * ConcurrentHashMap accepts no null keys or values, so anything filling this map must not put
     * null.
     */
    override fun construct(): Any = ConcurrentHashMap<Any, Any>()

    companion object {
        // 0 has no branch in get() or zza(): get() treats it like any unlisted type, and zza()
        // casts its input to zzuz.
        const val TYPE_NONE = 0

        /** Binary search of a newline-separated, sorted suffix list for the given labels. */
        @JvmStatic
        fun searchDomain(
            str: ByteArray,
            labels: Array<ByteArray>,
            labelIndex: Int
        ): String? {
            // low and high are byte offsets into str, not entry indices. Each round halves the
            // byte range, then snaps to the entry around the midpoint. str must be sorted, with
            // every entry, the last included, ending in a newline byte (10).
            var low = 0
            var high = str.size
            while (low < high) {
                // Move back to the newline before the middle entry
                var lineSeparator = (low + high) / 2
                // Walks back to the newline before the midpoint, or to -1 at the start of the
                // array, so lineStart is the first byte of that entry. Example: in
                // "com\nnet\norg\n", midpoint 6 walks back to 3, so lineStart is 4.
                while (lineSeparator > -1 && str[lineSeparator] != 10.toByte()) lineSeparator--
                val lineStart = lineSeparator + 1

                // Find the newline ending this entry
                var endOffset = 1
                var lineEnd: Int
                // The scan starts one byte past lineStart, so an entry is taken to be at least one
                // byte long. Without a final newline the scan runs past the array and throws. In
                // the example, lineEnd is 7 and the entry is "net", 3 bytes.
                while (true) {
                    lineEnd = lineStart + endOffset
                    if (str[lineEnd] == 10.toByte()) break
                    endOffset++
                }
                val lineLength = lineEnd - lineStart

                // Compares, as unsigned bytes, the labels from labelIndex onward joined by '.'
                // (46) against the entry. Each of those labels must have at least one byte, or the
                // label read below goes out of range.
                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var lineByteIndex = 0
                var compareResult: Int
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = 46
                        expectDot = false
                    } else {
                        labelByte = labels[currentLabel][labelByteIndex].toInt() and 0xff
                    }
                    val lineByte = str[lineStart + lineByteIndex].toInt() and 0xff
                    compareResult = labelByte - lineByte
                    if (compareResult != 0) break

                    lineByteIndex++
                    labelByteIndex++
                    if (lineByteIndex == lineLength) break
                    if (labels[currentLabel].size != labelByteIndex) continue
                    if (currentLabel == labels.size - 1) break
                    currentLabel++
                    expectDot = true
                    // -1 offsets the increment after the dot is compared, so the next label is
                    // read from its byte 0.
                    labelByteIndex = -1
                }

                // A positive difference means the query sorts after this entry, so the search
                // continues above lineEnd. A negative one skips to high = lineSeparator. Zero
                // means one side ran out first, and the remaining lengths decide the order.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // labelBytesLeft counts the bytes left in the current label plus all later
                    // labels, without the dots. Only whether each side is zero, or which is
                    // larger, matters here. Example: labels ["net"] against entry "net" leaves 0
                    // and 0, so the entry is returned.
                    val lineBytesLeft = lineLength - lineByteIndex
                    var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                    for (i in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[i].size
                    }
                    if (labelBytesLeft >= lineBytesLeft) {
                        if (labelBytesLeft <= lineBytesLeft) {
                            // Returns the matched entry decoded as UTF-8, without its newline.
                            return String(str, lineStart, lineLength, StandardCharsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                // The query sorts before this entry, or is a proper prefix of it, so the range
                // ends at the entry's preceding newline. For the first entry this is -1, which
                // ends the loop.
                high = lineSeparator
            }
            // Reached when the range empties without an exact match.
            return null
        }

        // A thread without a Looper gets null from myLooper(), so this returns false there.
        @JvmStatic
        fun isOnMainThread() = Looper.myLooper() == Looper.getMainLooper()

        /** Clamp a screen point into the rect of the given page */
        @JvmStatic
        fun toPagePoint(obj: Float, f: Float, s: Int, pdfView: PDFView?): PointF? {
            // obj and f are the screen x and y, and s is the page. Returns null when the view has
            // no pdfFile or s is negative, because getPageRectOnScreen then gives null. The margin
            // is 0, so edge points land exactly on the page border.
            return clampPointToRect(pdfView, obj, f, getPageRectOnScreen(pdfView, s), 0f)
        }

        /** Clamp screen point into bounds */
        @JvmStatic
        fun clampPointToRect(
            pdfView: PDFView?, x: Float, y: Float, c: RectF?, type: Float
        ): PointF? {
            // Returns null, not the input point, when there is no view, no pdfFile or no rect.
            if (pdfView == null || pdfView.pdfFile == null) return null
            val rectF = c
            if (rectF == null) return null

            // Absolute offset
            var xInfo = Math.abs(pdfView.currentXOffset)
            var yInfo = Math.abs(pdfView.currentYOffset)
            val f = pdfView.pdfFile!!.getScaledPageSize(pdfView.selectPage, pdfView.zoom)
            // Both offsets start as absolute values. Each case below negates one of them, and
            // subtracting a negated offset shifts the rect forward instead of back. This case
            // applies when the whole zoomed document is shorter than the view.
            if (pdfView.swipeVertical) {
                if (pdfView.pdfFile!!.documentLength * pdfView.zoom < pdfView.height) {
                    yInfo = 0f - yInfo
                }
            }
            // This height test uses pdfView.selectPage, not the page that rect c was built for.
            if (!pdfView.swipeVertical &&
                f.height < pdfView.height
            ) {
                yInfo = 0f - yInfo
            }
            // In vertical mode below zoom 1, x is shifted right by the offset instead of left.
            if (pdfView.swipeVertical) {
                if (pdfView.zoom < 1.0f) {
                    xInfo = 0f - xInfo
                }
            }

            Logger2.log("currentXOffset $xInfo")
            Logger2.log("currentYOffset $yInfo")
            Logger2.log("currentRectF $rectF")

            // Moves the rect by the scroll offsets. Example: left 100 with xInfo 30 gives 70; with
            // xInfo negated to -30 it gives 130.
            val rectF2 = RectF(
                rectF.left - xInfo,
                rectF.top - yInfo,
                rectF.right - xInfo,
                rectF.bottom - yInfo
            )
            Logger2.log("screenCurrentRectF $rectF2")

            // Here type is the Float inset parameter. A coordinate outside the rect moves to that
            // many pixels inside the crossed edge. Example: x 50, left 70, type 5 gives 75.
            var finalX = x
            var finalY = y

            if (finalX < rectF2.left) {
                finalX = type + rectF2.left
                Logger2.log("x轴超出左边")
            }
            // Left is checked before right, so when type exceeds the rect's width the right clamp
            // wins and the point ends at right - type.
            if (finalX > rectF2.right) {
                finalX = rectF2.right - type
                Logger2.log("x轴超出右边")
            }
            if (finalY < rectF2.top) {
                finalY = type + rectF2.top
                Logger2.log("y轴超出上边")
            }
            if (finalY > rectF2.bottom) {
                finalY = rectF2.bottom - type
                Logger2.log("y轴超出下边")
            }

            return PointF(finalX, finalY)
        }

        /** Update or determine selected page */
        @JvmStatic
        fun updateSelectPage(pdfView: PDFView?, x: Float, y: Float): Int {
            // Returns 0 and leaves selectPage unchanged when there is no view or file.
            if (pdfView == null || pdfView.pdfFile == null) return 0
            val xOff = Math.abs(pdfView.currentXOffset)
            val yOff = Math.abs(pdfView.currentYOffset)

            // Only the coordinate along the scroll axis is used: the touch position plus the
            // absolute scroll offset in document space.
            val pageIndex = if (pdfView.swipeVertical) {
                pdfView.pdfFile!!.getPageAtOffset(yOff + y, pdfView.zoom)
            } else {
                pdfView.pdfFile!!.getPageAtOffset(xOff + x, pdfView.zoom)
            }

            // Side effect: toScreenPoints, toScreenRect and the height test in clampPointToRect
            // read this field, so call this first for the touched page.
            pdfView.selectPage = pageIndex
            return pageIndex
        }

        /** PDF coordinates of a screen point and of a second point offset from it inside the page */
        @JvmStatic
        fun getPointsOnLine(
            pdfView: PDFView, selectPage: Int, point: PointF, xPx: Float, yPx: Float
        ): FloatArray {
            // The rect is dereferenced with !! below, so a negative page or a missing pdfFile
            // throws NullPointerException.
            val rectF = getPageRectOnScreen(pdfView, selectPage)

            var xInfo = Math.abs(pdfView.currentXOffset)
            var yInfo = Math.abs(pdfView.currentYOffset)
            // The same offset negations as in clampPointToRect, so rectF2 matches the rect the
            // point is clamped into.
            val f = pdfView.pdfFile!!.getScaledPageSize(pdfView.selectPage, pdfView.zoom)
            if (pdfView.swipeVertical) {
                if (pdfView.pdfFile!!.documentLength * pdfView.zoom < pdfView.height) {
                    yInfo = 0f - yInfo
                }
            }
            if (!pdfView.swipeVertical &&
                f.height < pdfView.height
            ) {
                yInfo = 0f - yInfo
            }
            if (pdfView.swipeVertical) {
                if (pdfView.zoom < 1.0f) {
                    xInfo = 0f - xInfo
                }
            }

            Logger2.log("currentXOffset $xInfo")
            Logger2.log("currentYOffset $yInfo")

            val rectF2 =
                RectF(rectF!!.left - xInfo, rectF.top - yInfo, rectF.right - xInfo, rectF.bottom - yInfo)
            Logger2.log("screenCurrentRectF $rectF2")

            // The first point is clamped into the page; !! requires a non-null result.
            val pagePoint = toPagePoint(point.x, point.y, selectPage, pdfView)!!
            val x = pagePoint.x
            val y = pagePoint.y
            // The second point first tries x - xPx and mirrors to x + xPx when that leaves the
            // rect. Example: x 75, xPx 10, left 70 makes 65 fall outside, so 85 is used. y is
            // handled the same way.
            var xTwo = x - xPx
            if (xTwo !in (rectF2.left)..(rectF2.right)) {
                xTwo = x + xPx
            }
            var yTwo = y - yPx
            if (yTwo !in (rectF2.top)..(rectF2.bottom)) {
                yTwo = y + yPx
            }
            Log.e("b", "point  = $pagePoint")
            Log.e("b", "ourRect  = $rectF2")
            Log.e("b", "oneX  = " + x + "oneY  = " + y)
            Log.e("b", "twoX  = $xTwo" + "twoY  = $yTwo")
            // Both points are clamped again inside toPdfPointWithMatrix, so the second point ends
            // inside the page even if the mirrored value did not. The array holds x1, y1, x2, y2.
            val f1 = toPdfPointWithMatrix(x, y, selectPage, pdfView)!!
            val f3 = toPdfPointWithMatrix(xTwo, yTwo, selectPage, pdfView)!!
            return floatArrayOf(f1.x, f1.y, f3.x, f3.y)
        }

        /** List<RectF> in page space -> screen */
        @JvmStatic
        fun toScreenRects(
            rects: List<RectF>, pdfView: PDFView?, selectPage: Int
        ): ArrayList<RectF> {
            // The result is built from a copy of the input list, and the input rects are not
            // modified. No scroll offset is applied, so results are relative to the zoomed
            // document origin.
            val resultList = ArrayList(rects)
            val screenRects = ArrayList<RectF>()

            if (pdfView?.pdfFile == null) return screenRects

            val zoom = pdfView.zoom
            // pageOffset runs along the scroll axis and sOffset across it. Example in vertical
            // mode: zoom 2, left 10, sOffset 5 gives 25.
            val pageOffset = pdfView.pdfFile!!.getPageOffset(selectPage, zoom)
            val sOffset = pdfView.pdfFile!!.getSecondaryPageOffset(selectPage, zoom)
            val isSwipeVertical = pdfView.swipeVertical

            for (p in resultList) {
                val rect = if (isSwipeVertical) {
                    // Vertical scrolling mode
                    RectF(
                        p.left * zoom + sOffset,
                        p.top * zoom + pageOffset,
                        p.right * zoom + sOffset,
                        p.bottom * zoom + pageOffset
                    )
                } else {
                    // Horizontal scrolling mode
                    RectF(
                        p.left * zoom + pageOffset,
                        p.top * zoom + sOffset,
                        p.right * zoom + pageOffset,
                        p.bottom * zoom + sOffset
                    )
                }

                screenRects.add(rect)
            }

            return screenRects
        }

        /** List<Path> in page space -> screen */
        @JvmStatic
        fun toScreenPaths(
            paths: java.util.ArrayList<Path?>, pdfView: PDFView?, selectPage: Int
        ): java.util.ArrayList<Path>? {
            // Returns null, not an empty list, for no paths, no file or a negative page.
            if (paths.isEmpty() || pdfView?.pdfFile == null || selectPage < 0) return null

            val zoom = pdfView.zoom
            val dx = pdfView.pdfFile!!.getPageOffset(selectPage, zoom)
            val dy = pdfView.pdfFile!!.getSecondaryPageOffset(selectPage, zoom)
            Logger2.log("getScreenPath $selectPage")

            // The path is scaled first and then translated, so the offsets stay in zoomed units.
            // In vertical mode, x moves by the secondary offset dy and y by the page offset dx.
            val matrix = android.graphics.Matrix().apply {
                postScale(zoom, zoom)
                if (pdfView.swipeVertical) postTranslate(dy, dx) else postTranslate(dx, dy)
            }

            val resultList = java.util.ArrayList<Path>()
            for (path in paths) {
                // Null entries are skipped, so the result can be shorter than the input.
                val tmpPath = path ?: continue
                val matrixPath = android.graphics.Path()
                tmpPath.transform(matrix, matrixPath)
                resultList.add(matrixPath)
            }
            return resultList
        }

        @JvmStatic
        fun toScreenPaintPaths(
            paths: java.util.ArrayList<Array<Any?>?>?,
            pdfView: PDFView?
        ): java.util.ArrayList<Array<Any>>? {
            // Each entry is expected as [Path?, Paint, page Int, stroke width Float]. Any
            // exception, such as an element of the wrong type, discards all results and returns
            // null.
            try {
                if (paths.isNullOrEmpty() || pdfView?.pdfFile?.document == null) {
                    return null
                }

                // 当前缩放比例
                val zoom = pdfView.zoom

                // 存储转换后的路径
                val transformedPaths = java.util.ArrayList<Array<Any>>()

                // 遍历每个路径
                for (pathData in paths) {
                    // 检查路径数据是否有效
                    if (pathData == null || pathData.size < 4) {
                        continue // 跳过无效的路径数据
                    }

                    // 获取路径所在的页码
                    val pageIndex = pathData[2] as Int

                    // 计算页面缩放比例
                    val pageZoom = pdfView.pdfFile!!.getScaledPageSize(
                        pageIndex,
                        pdfView.zoom
                    ).width/(pdfView.pdfFile!!.originalSizes[pageIndex].width)

                    // 检查页面索引是否有效
                    if (pageIndex < 0 || pageIndex >= pdfView.pdfFile!!.document!!.pageCount) {
                        // Entries whose page lies outside the document are skipped, not reported.
                        continue // 跳过无效页面索引
                    }

                    // 获取页面的坐标偏移
                    val pageOffsetX = pdfView.pdfFile!!.getPageOffset(pageIndex, zoom)
                    // Each entry uses the offsets of its own page, unlike toScreenPaths, which
                    // uses a single page for all paths.
                    val pageOffsetY = pdfView.pdfFile!!.getSecondaryPageOffset(pageIndex, zoom)

                    Logger2.log("getScreenPath $pageIndex")

                    // 创建变换矩阵
                    val matrix = android.graphics.Matrix().apply {
                        // 应用缩放
                        postScale(zoom, zoom)

                        // 根据滚动方向应用平移
                        if (pdfView.swipeVertical) {
                            // In vertical mode the axes swap, as in toScreenPaths.
                            postTranslate(pageOffsetY, pageOffsetX)
                        } else {
                            postTranslate(pageOffsetX, pageOffsetY)
                        }
                    }

                    // 创建目标路径
                    val targetPath = android.graphics.Path()

                    // 应用变换
                    val path = pathData[0] as Path?
                    if (path != null) {
                        // Entries without a Path are skipped, and their Paint is left untouched.
                        path.transform(matrix, targetPath)
                        val paint = pathData[1] as Paint

                        // The input Paint is changed in place and shared with the output. The
                        // width is always recomputed from pathData[3], so repeated calls do not
                        // compound. Example: width 2, scaled width 1200, original width 600 gives
                        // 4.
                        paint.strokeWidth = (pathData[3] as Float)*pageZoom
                        // 添加到结果列表
                        transformedPaths.add(arrayOf(targetPath,paint))
                    } else {
                        continue // 跳过无效路径
                    }
                }

                // Only the Path and the Paint are returned; the page and the width are dropped.
                return transformedPaths
            } catch (e: Exception) {
                // 捕获并忽略异常
                return null
            }
        }

        /** PointF in page space -> screen */
        @JvmStatic
        fun toScreenPoint(point: PointF, pdfView: PDFView?, selectPage: Int): PointF {
            // Returns PointF(), which is (0, 0), when there is no file or the page is negative.
            // Scroll offsets are not applied.
            if (pdfView?.pdfFile == null || selectPage < 0) return PointF()

            val zoom = pdfView.zoom
            val dx = pdfView.pdfFile!!.getPageOffset(selectPage, zoom)
            val dy = pdfView.pdfFile!!.getSecondaryPageOffset(selectPage, zoom)

            return if (pdfView.swipeVertical) PointF(
                point.x * zoom + dy,
                point.y * zoom + dx
            ) else PointF(
                point.x * zoom + dx,
                point.y * zoom + dy
            )
        }

        /** The text layer's selection boxes (PDF order, top below bottom) added to [out] as view rects, top above bottom */
        @JvmStatic
        fun addRects(rects: List<*>?, out: MutableList<in RectF>?) {
            if (rects == null || out == null) return
            // Each rect is copied, so the input stays untouched. Non-RectF elements throw
            // ClassCastException, and a null list or null out does nothing.
            for (rect in rects) out.add(RectF(rect as RectF).apply { sort() })
        }

        /** Two PointF in page space -> screen */
        @JvmStatic
        fun toScreenPoints(points: List<PointF>?, pdfView: PDFView?): java.util.ArrayList<PointF> {
            val result = java.util.ArrayList<PointF>()
            // Anything other than exactly two points gives an empty list.
            if (points == null || points.size != 2 || pdfView?.pdfFile == null) return result

            val p1 = points[0]
            val p2 = points[1]
            val zoom = pdfView.zoom
            // Uses pdfView.selectPage, so both points must belong to the page last set by
            // updateSelectPage.
            val dx = pdfView.pdfFile!!.getPageOffset(pdfView.selectPage, zoom)
            val dy = pdfView.pdfFile!!.getSecondaryPageOffset(pdfView.selectPage, zoom)

            if (pdfView.swipeVertical) {
                // 竖向滚动
                result.add(PointF(p1.x * zoom + dy, p1.y * zoom + dx))
                result.add(PointF(p2.x * zoom + dy, p2.y * zoom + dx))
            } else {
                // 横向滚动
                result.add(PointF(p1.x * zoom + dx, p1.y * zoom + dy))
                result.add(PointF(p2.x * zoom + dx, p2.y * zoom + dy))
            }
            return result
        }

        /** RectF in page space -> screen */
        @JvmStatic
        fun toScreenRect(rectF: RectF?, pdfView: PDFView?): RectF {
            // Also uses pdfView.selectPage. An empty RectF() is returned when there is no rect or
            // no file.
            if (rectF == null || pdfView?.pdfFile == null) return RectF()

            val zoom = pdfView.zoom
            val pageOffset = pdfView.pdfFile!!.getPageOffset(pdfView.selectPage, zoom)
            val sOffset = pdfView.pdfFile!!.getSecondaryPageOffset(pdfView.selectPage, zoom)
            val isScroll = pdfView.swipeVertical

            return if (isScroll) {
                RectF(
                    rectF.left * zoom + sOffset,
                    rectF.top * zoom + pageOffset,
                    rectF.right * zoom + sOffset,
                    rectF.bottom * zoom + pageOffset
                )
            } else {
                RectF(
                    rectF.left * zoom + pageOffset,
                    rectF.top * zoom + sOffset,
                    rectF.right * zoom + pageOffset,
                    rectF.bottom * zoom + sOffset
                )
            }
        }

        @JvmStatic
        fun toScreenRectOnPage(rectF: RectF?, pdfView: PDFView?, selectPage: Int): RectF {
            // Same mapping as toScreenRect but for an explicit page, so it does not depend on
            // selectPage.
            if (rectF == null || pdfView?.pdfFile == null || selectPage < 0) return RectF()

            val zoom = pdfView.zoom
            val pageOffset = pdfView.pdfFile!!.getPageOffset(selectPage, zoom)
            val sOffset = pdfView.pdfFile!!.getSecondaryPageOffset(selectPage, zoom)
            val isScroll = pdfView.swipeVertical

            return if (isScroll) {
                // 垂直
                RectF(
                    rectF.left * zoom + sOffset,
                    rectF.top * zoom + pageOffset,
                    rectF.right * zoom + sOffset,
                    rectF.bottom * zoom + pageOffset
                )
            } else {
                // 水平
                RectF(
                    rectF.left * zoom + pageOffset,
                    rectF.top * zoom + sOffset,
                    rectF.right * zoom + pageOffset,
                    rectF.bottom * zoom + sOffset
                )
            }
        }

        /** Screen point -> page coordinate */
        @JvmStatic
        fun toPdfPoint(obj: Float, f: Float, selectPage: Int, pdfView: PDFView?): PointF? {
            // This is roughly the inverse of toScreenPoint for the given page, after clamping the
            // screen point into that page.
            if (pdfView == null || pdfView.pdfFile == null || selectPage < 0) return null
            // Returns null when clamping fails. x is read with an elvis so y can use the
            // smart-cast point.
            val pageCoordinate = toPagePoint(obj, f, selectPage, pdfView)
            val x = pageCoordinate?.x ?: return null
            val y = pageCoordinate.y
            var xInfo = Math.abs(pdfView.currentXOffset)
            val yInfo = Math.abs(pdfView.currentYOffset)
            val zoom = pdfView.zoom
            if (pdfView.swipeVertical) {
                if (pdfView.zoom < 1.0f) {
                    xInfo = 0f - xInfo
                }
            }

            // The page's offsets in the zoomed document are combined with the scroll offsets, then
            // removed from the clamped point.
            val pageOffset = pdfView.pdfFile!!.getPageOffset(selectPage, zoom)
            val sOffset = pdfView.pdfFile!!.getSecondaryPageOffset(selectPage, zoom)
            Logger2.log("secondaryPageOffset$sOffset")
            //计算偏移
            var sxpso: Float
            val sxpyf: Float

            // Vertical mode: the y offset depends on how the zoomed document length compares with
            // the view height. Float equality picks the 0 branch only when they match exactly.
            if (pdfView.swipeVertical) {
                if (pdfView.pdfFile!!.documentLength * zoom < pdfView.height) {
                    sxpyf = pageOffset + yInfo
                    sxpso = sOffset
                } else if (pdfView.pdfFile!!.documentLength * zoom != pdfView.height.toFloat()) {
                    sxpyf = pageOffset - yInfo
                    sxpso = sOffset
                } else {
                    // When the document exactly fills the height, y gets no offset, so the page's
                    // own offset is ignored here.
                    sxpyf = 0f
                    sxpso = sOffset
                }
                // xInfo is negative below zoom 1, so x is then shifted by the page offset plus the
                // scroll offset.
                sxpso -= xInfo
            } else {
                val newOffset: Float
                // Horizontal mode mirrors the vertical case along x, comparing against the view
                // width.
                if (pdfView.pdfFile!!.documentLength * zoom < pdfView.width) {
                    newOffset = pageOffset + xInfo
                } else if (pdfView.pdfFile!!.documentLength * zoom == pdfView.width.toFloat()) {
                    newOffset = 0f
                } else {
                    newOffset = pageOffset - xInfo
                }
                val size = pdfView.pdfFile!!.getScaledPageSize(selectPage, zoom)
                // The y offset here depends on the page's scaled height, not on the document
                // length.
                sxpyf = if (size.height < pdfView.height) {
                    sOffset + yInfo
                } else if (size.height != pdfView.height.toFloat()) {
                    sOffset - yInfo
                } else {
                    0f
                }
                sxpso = newOffset
            }
            // Removing zoom gives page units. Example: vertical long document, pageOffset 1000,
            // yInfo 900, screen y 300, zoom 2 gives (300 - 100) / 2 = 100.
            return PointF(
                (x - sxpso) / zoom,
                (y - sxpyf) / zoom
            )
        }

        /** Screen point -> PDF coordinate through the page's display matrix */
        @JvmStatic
        fun toPdfPointWithMatrix(
            obj: Float,
            f: Float,
            selectPage: Int,
            pdfView: PDFView?
        ): PointF? {
            // Same first steps as toPdfPoint, but the result comes from the page's display matrix
            // instead of dividing by zoom.
            if (pdfView == null || pdfView.pdfFile == null || selectPage < 0) return null
            val pageCoordinate = toPagePoint(obj, f, selectPage, pdfView)
            val x = pageCoordinate?.x ?: return null
            val y = pageCoordinate.y
            var xInfo = Math.abs(pdfView.currentXOffset)
            val yInfo = Math.abs(pdfView.currentYOffset)
            if (pdfView.swipeVertical) {
                if (pdfView.zoom < 1.0f) {
                    xInfo = 0f - xInfo
                }
            }

            val pageOffset = pdfView.pdfFile!!.getPageOffset(selectPage, pdfView.zoom)
            val sOffset = pdfView.pdfFile!!.getSecondaryPageOffset(selectPage, pdfView.zoom)
            Logger2.log("secondaryPageOffset$sOffset")
            //计算偏移
            var sxpso: Float
            val sxpyf: Float

            if (pdfView.swipeVertical) {
                if (pdfView.pdfFile!!.documentLength * pdfView.zoom < pdfView.height) {
                    sxpyf = pageOffset + yInfo
                    sxpso = sOffset
                } else if (pdfView.pdfFile!!.documentLength * pdfView.zoom != pdfView.height.toFloat()) {
                    sxpyf = pageOffset - yInfo
                    sxpso = sOffset
                } else {
                    sxpyf = 0f
                    sxpso = sOffset
                }
                sxpso -= xInfo
            } else {
                val newOffset: Float
                if (pdfView.pdfFile!!.documentLength * pdfView.zoom < pdfView.width) {
                    newOffset = pageOffset + xInfo
                } else if (pdfView.pdfFile!!.documentLength * pdfView.zoom == pdfView.width.toFloat()) {
                    newOffset = 0f
                } else {
                    newOffset = pageOffset - xInfo
                }
                val size = pdfView.pdfFile!!.getScaledPageSize(selectPage, pdfView.zoom)
                sxpyf = if (size.height < pdfView.height) {
                    sOffset + yInfo
                } else if (size.height != pdfView.height.toFloat()) {
                    sOffset - yInfo
                } else {
                    0f
                }
                sxpso = newOffset
            }

            // twoX and twoY are still in zoomed pixels relative to the page.
            val twoX = x - sxpso


            val twoY = y - sxpyf

            // The matrix is built for the scaled page size truncated to Int, matching the pixel
            // space of twoX and twoY.
            val size = pdfView.pdfFile!!.getScaledPageSize(selectPage, pdfView.zoom)
            val document = pdfView.pdfFile!!.document ?: return null
            val pdfCore = InstanceHolder.instance
            val matrix1 = pdfCore.createDisplayMatrix(
                document,
                selectPage,
                size.width.toInt(),
                size.height.toInt()
            )
            // A 0 result from createDisplayMatrix is treated as failure, and the method returns
            // null.
            if (matrix1 == 0L) return null
            val pointF = PointF(
                twoX,
                twoY
            )
            // The point is mapped back through the inverse of that matrix into PDF coordinates.
            return pdfCore.reversePointByMatrix(matrix1, pointF)
        }

        /** Get the RectF of the given page on the screen */
        @JvmStatic
        public fun getPageRectOnScreen(pdfView: PDFView?, selectPage: Int): RectF? {
            // Returns null for no view, no file or a negative page. No scroll offset is applied
            // here; clampPointToRect subtracts it.
            if (pdfView == null || pdfView.pdfFile == null || selectPage < 0) return null

            val currentZoom = pdfView.zoom

            val firstX = pdfView.pdfFile!!.getPageOffset(selectPage, currentZoom)
            val firstY = pdfView.pdfFile!!.getSecondaryPageOffset(selectPage, currentZoom)
            // getPageSize is unscaled, so its width and height are multiplied by zoom below.
            val dx = pdfView.pdfFile!!.getPageSize(selectPage)
            val currentPage = RectF(0f, 0f, dx.width, dx.height)

            // Example in vertical mode: page 600x800, zoom 1.5, page offset 2000, secondary offset
            // 10 gives (10, 2000, 910, 3200).
            return if (pdfView.swipeVertical) {
                Logger2.log("getSelectPageRectF zoom isSwipeVertical $currentZoom  $firstY")
                RectF(
                    currentPage.left * currentZoom + firstY,
                    currentPage.top * currentZoom + firstX,
                    currentPage.right * currentZoom + firstY,
                    currentPage.bottom * currentZoom + firstX
                )
            } else {
                Logger2.log("getSelectPageRectF zoom $currentZoom  $firstX")
                RectF(
                    currentPage.left * currentZoom + firstX,
                    currentPage.top * currentZoom + firstY,
                    currentPage.right * currentZoom + firstX,
                    currentPage.bottom * currentZoom + firstY
                )
            }
        }


        // Groups consecutive rects into lines in input order. An empty input still adds one rect,
        // (0, 0, 0, 0).
        @JvmStatic
        fun mergeRectLines(rects: List<RectF>, outRectLines: MutableList<RectF>) {
            // Clear output list
            outRectLines.clear()
            // Initialize current line with an empty rect
            var currentLine = RectF(0f, 0f, 0f, 0f)

            // Iterate over each rect
            for (i in rects.indices) {
                // RectF.union on the empty starting rect copies the first rect, so the first line
                // starts as rects[0].
                if (i == 0) {
                    // First rect: union and continue
                    Logger2.log("drawPath: i=0")
                    currentLine.union(rects[i])
                    continue
                }

                // Check vertical condition to decide if new line or merge
                val vCon = when {
                    // A new line starts when the next rect is left of the previous one, or has no
                    // vertical overlap with it. Each rect is compared with the previous rect, not
                    // with the merged line. Example: (0,0,10,10), (12,0,20,10), (0,12,10,22) gives
                    // two lines, the first being (0,0,20,10).
                    rects[i - 1].left > rects[i].left -> true
                    rects[i - 1].bottom < rects[i].top -> true
                    rects[i - 1].top > rects[i].bottom -> true
                    else -> false
                }

                if (vCon) {
                    // Vertical break: finish current line
                    Logger2.log("drawPath: 换行")
                    // The finished line is stored as is; it is not copied.
                    outRectLines.add(currentLine)
                    // The rect is copied, so later unions do not change the caller's rects.
                    currentLine = RectF(rects[i])
                } else {
                    // Same line: merge
                    Logger2.log("drawPath: 合并")
                    currentLine.union(rects[i])
                }
            }
            // Add the final line after loop
            outRectLines.add(currentLine)
        }
    }
}
