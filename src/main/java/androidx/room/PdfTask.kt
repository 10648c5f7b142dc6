/*
 * Runs one of many PDF editor jobs, picked by the integer kind, and reads target, argument and
 * value as loose slots whose types depend on that kind. Kinds 0 to 16 each have their own branch,
 * and any other kind runs page extraction, including the 17 set by the secondary constructor.
 * Several jobs do their work off the view's thread and post the results back through pdfView.post.
 * They check BackgroundThread.ready first and clear their results instead when it is not set. Some
 * jobs chain into each other: kind 10 posts a kind 11 task to the view, and kind 11 posts kind 15
 * or 16 to BackgroundThread. Kinds 5 and 6 lock on the same TaskAwaitKt class object, because both
 * read and change the native page entries.
 */
package androidx.room

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import androidx.work.impl.Processor
import com.drake.brv.BindingAdapter
import com.ralvalor.pdf.core.pageobject.PageObject
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.R
import app.font.charset.AnnotationDefaults
import app.font.charset.PdfUtils
import app.coroutine3.TaskAwaitKt
import app.core.InstanceHolder
import app.core.PdfCoreHolder
import app.callbacks.DispatchRunnable
import app.annotation.bridge.PdfAnnotationBridge
import app.pdf.exception.PageLoadException
import app.pdf.load.BackgroundThread
import pdf.geometry.PdfCoordinates
import app.util3.LocaleUtils
import app.util3.LogUtils
import app.popup.PopupMenu
import app.pdf.edit.AnnotationHolder
import app.markup.NoteAddTask
import app.markup.AnnotRenderer
import app.markup.RenderStateHolder
import app.markup.MarkupState
import app.markup.AnnotStateHolder
import app.markup.DrawToolHolder
import app.markup.FragmentCallback
import app.markup.StrikeoutHolder
import app.markup.EditStateHolder
import app.markup.AnnotationManager
import annotate2.AnnotateSettings
import app.constants.ToolConstants
import app.font.charset.AnnotationTool
import app.markup.TextSelectionState
import app.font.model.FloatSize
import app.font.model.PagePart
import bridge.NativeBridge
import app.search.PageSearchResult
import app.dormeno.DormeNoMode
import app.dormeno.extractPages
import app.pdf.model.FileGroup
import app.storage.DirUtils
import app.util.FileNameUtils
import app.activity.ActivityHolder
import app.util3.saveBundle
import app.util3.showToast
import kotlinx.coroutines.launch
import pageocr.OcrPageCollector
import renderer.PagePartRenderer
import app.belrotix.BelroTixHolder
import app.belrotix.BelroTixEditor
import app.pdf.edit.UndoAction
import app.pdf.edit.EditSession
import app.pdf.edit.TextSelectionController
import app.pdf.edit.RenderTask
import app.pdf.edit.HapticInvalidateTask
import app.pdf.edit.AnnotationSession
import app.pdf.edit.RectBounds
import app.pdf.edit.ToolType
import app.pdf.edit.ViewActionTask
import app.base2.AppContext
import app.util3.Logger2
import java.io.File
import java.util.Arrays
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several PDF editor tasks, chosen by [kind].
 */
class PdfTask(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
    @JvmField val value: Any?
) : Runnable {

    /**
     * Builds a page-extraction task. items goes into target, name into argument and manager into
     * value. Kind 17 has no branch of its own, so it runs the else branch of run.
     */
    constructor(items: ArrayList<*>, manager: DormeNoMode, name: String) : this(items, name, 17, manager)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts the three slots to the types that its kind expects. A task built with
        // slots that do not fit its kind fails at the first cast with a ClassCastException.
        when (this.kind) {
            // Room's query-callback and WorkManager's work lambdas: their library bodies, reached by reflection.
            0 -> invokeHidden(target!!.javaClass, "query\$lambda\$7", null, target, argument, value)
            1 -> invokeHidden(target!!.javaClass, "execSQL\$lambda\$12", null, target, argument, value)
            // Unlike kinds 0, 1 and 3, which pass a null receiver and put target first among the
            // arguments, this call uses target as the receiver of the Processor method.
            2 -> invokeHidden(Processor::class.java, "lambda\$startWork\$1", target, argument, value)
            // The owner class is looked up by name at run time. Class.forName throws
            // ClassNotFoundException if that class cannot be loaded.
            3 -> invokeHidden(Class.forName("androidx.work.impl.WorkerUpdater"), "updateWorkImpl\$lambda\$3", null, target, argument, value)
            // Applies a computed DiffUtil result to the BindingAdapter. Then it runs the optional
            // Runnable in value, and only after the updates have been dispatched, so the callback
            // sees the adapter already changed. A null value just skips the callback.
            4 -> {
                val adapter = target as DiffUtil.DiffResult
                val updateCallback = argument as BindingAdapter
                adapter.dispatchUpdatesTo(updateCallback)
                (value as Runnable?)?.run()
            }
            // Adds the image file at paths[0] to the view's current page as an image page object
            // and records an undo entry for it. Only the first path is read, so an empty array
            // throws at the index before any check runs.
            5 -> {
                val adapter = target as EditSession
                val paths = argument as Array<String>
                val pdfView = value as PDFView?
                if (!AppContext.isValidFile(paths[0])) return
                Logger2.log("addImage " + paths[0])
                if (pdfView != null) {
                    val file = pdfView.pdfFile
                    if (file != null) {
                        // Ties the session to this view, its document and its current page before
                        // the lock. The steps after the lock read adapter.document and
                        // adapter.pageIndex again and expect the same page.
                        adapter.pdfView = pdfView
                        adapter.document = file.document
                        val currentPage = pdfView.currentPage
                        adapter.pageIndex = currentPage
                        pdfView.selectPage = currentPage
                        // This unscaled page size is kept for the display matrix built after the
                        // add, which yields the selection bounding box.
                        val currObject = pdfView.pdfFile.getPageSize(currentPage)
                        pdfView.pdfFile.getScaledPageSize(currentPage, pdfView.zoom)
                        // The screen density in dpi is used further down to convert the image size
                        // into 72-per-inch units.
                        val screenDensity = PdfUtils.getScreenDensityDpi(pdfView.context)
                        val host_page_host = adapter.objects
                        val document = adapter.document
                        val pdfFile = pdfView.pdfFile
                        val appContext = paths[0]

                        // This block holds the same TaskAwaitKt class lock as the paragraph
                        // caching in collectParagraphRects, so the two never run on the same page
                        // entries at the same time. The block yields the new object's pointer, and
                        // 0 means nothing was added.
                        val pageObjectPtr: Long = synchronized(TaskAwaitKt::class.java) {
                            var res = 0L
                            // Without a document or a file, or with a negative page index, the
                            // block yields 0 and the code after it takes the path for a failed
                            // add.
                            if (document == null || pdfFile == null || currentPage < 0)
                                return@synchronized res
                            val instance = InstanceHolder.instance
                            // getPage is called with true, and a pageObject of 0 means there is no
                            // native page to add the image to.
                            val pagePtr = instance.getPage(document, currentPage, true).pageObject
                            if (pagePtr != 0L && AppContext.isValidFile(appContext)) {
                                // The original page size must exist for the current index.
                                // Otherwise nothing is added, and the image file is not decoded at
                                // all.
                                if (pdfFile.originalSizes == null || pdfFile.originalSizes.size <= currentPage)
                                    return@synchronized res
                                val sizeF = pdfFile.originalSizes[currentPage] as FloatSize
                                // With inJustDecodeBounds set, decodeFile fills only outWidth and
                                // outHeight and returns no bitmap. This reads the image size
                                // without allocating its pixels.
                                val options = BitmapFactory.Options()
                                options.inJustDecodeBounds = true
                                BitmapFactory.decodeFile(appContext, options)

                                val outHeight = options.outHeight
                                val outWidth = options.outWidth
                                Logger2.log("获取到bitmap outWidth：" + outWidth + " outHeight: " + outHeight)

                                val sizeF1: FloatSize
                                var maxWidth = sizeF.width * 0.8f
                                // The image keeps its own size when neither side goes past 80% of
                                // the page. On a 600 by 800 page, a 400 by 300 image stays at 400
                                // by 300, because 400 is at most 480 and 300 is at most 640.
                                if (!(outWidth.toFloat() > maxWidth) && !(outHeight.toFloat() > sizeF.height * 0.8f)) {
                                    sizeF1 = FloatSize(outWidth.toFloat(), outHeight.toFloat())
                                } else {
                                    // fit into 80% of the page, keeping the aspect ratio
                                    var maxHeight = sizeF.height * 0.8f
                                    // Width over height of the image. On a 600 by 800 page, whose
                                    // limits are 480 by 640, a 1200 by 600 image has scale 2 and
                                    // hs = floor(480 / 2) = 240, which fits, so the result is 480
                                    // by 240. A 600 by 1200 image has scale 0.5 and hs = 960,
                                    // which is over 640, so the width becomes floor(0.5 × 640) =
                                    // 320 and the result is 320 by 640.
                                    val scale = outWidth.toFloat() / outHeight.toFloat()
                                    val hs = Math.floor((maxWidth / scale).toDouble()).toFloat()
                                    if (hs > maxHeight) {
                                        maxWidth = Math.floor((scale * maxHeight).toDouble()).toFloat()
                                    } else {
                                        maxHeight = hs
                                    }
                                    sizeF1 = FloatSize(maxWidth, maxHeight)
                                }
                                Logger2.log("获取到bitmap sizeF2/2 ：" + sizeF.width / 2f + " height: " + sizeF.height / 2f)
                                Logger2.log("获取到bitmap sizeF1 ：" + sizeF1.width + " height: " + sizeF1.height)

                                // x is the left edge of the box centred across the page. y is the
                                // page's vertical centre plus half the box height. For the 480 by
                                // 240 box on a 600 by 800 page, x = 300 − 240 = 60 and y = 120 +
                                // 400 = 520.
                                val x = sizeF.width / 2f - sizeF1.width / 2f
                                val y = sizeF1.height / 2f + sizeF.height / 2f
                                Logger2.log("获取到bitmap point ：" + x + " height: " + y)

                                // The matrix is built for the page at its original size, the same
                                // space the box was placed in. The point is then passed back
                                // through that matrix with reversePointByMatrix before the image
                                // is placed.
                                val devicePtr = instance.createDisplayMatrix(document, currentPage, sizeF.width.toInt(), sizeF.height.toInt())
                                val point1: PointF = instance.reversePointByMatrix(devicePtr, PointF(x, y))

                                Logger2.log("获取到bitmap width origin：" + sizeF1.width + " height: " + sizeF1.height)
                                // Divides by the dpi and multiplies by 72. A width of 480 at 240
                                // dpi becomes 144, and the height is converted the same way.
                                val width = sizeF1.width / screenDensity * 72f
                                val height = 72f * (sizeF1.height / screenDensity)
                                Logger2.log("获取到bitmap width：" + width + " height: " + height)

                                Logger2.log("获取到bitmap point ：" + point1.x + " height: " + point1.y)
                                Logger2.log("获取到bitmap pagePtr ：" + pagePtr)
                                Logger2.log("获取到bitmap path ：" + appContext)
                                // The second decode loads the real pixels and asks for ARGB_8888.
                                // If it returns null, the block yields 0 and nothing is added.
                                options.inJustDecodeBounds = false
                                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                                val originBitmap = BitmapFactory.decodeFile(appContext, options)
                                    ?: return@synchronized res
                                // getPixels gives one packed ARGB int per pixel whatever the
                                // bitmap config is, so the buffer always holds width × height × 4
                                // bytes.
                                val pixelCount = originBitmap.width * originBitmap.height
                                val pixels = IntArray(pixelCount)
                                originBitmap.getPixels(pixels, 0, originBitmap.width, 0, 0, originBitmap.width, originBitmap.height)
                                val bytes = ByteArray(pixelCount * 4)
                                // split each ARGB pixel into bytes, lowest byte first
                                for (ii in 0 until pixelCount) {
                                    val pixel = pixels[ii]
                                    val byteIndex = ii * 4
                                    // In an Android ARGB int the lowest byte is blue. Each pixel
                                    // therefore lands as blue, green, red, alpha in that order.
                                    bytes[byteIndex] = (pixel and 0xFF).toByte()
                                    bytes[byteIndex + 1] = ((pixel shr 8) and 0xFF).toByte()
                                    bytes[byteIndex + 2] = ((pixel shr 16) and 0xFF).toByte()
                                    bytes[byteIndex + 3] = ((pixel shr 24) and 0xFF).toByte()
                                }

                                // The first argument is 2 when the decode produced ARGB_8888 and 1
                                // otherwise, and the byte buffer is laid out the same way in both
                                // cases.
                                val pYPdfiumSDKBitmap = PdfCoreHolder.pdfCore.newBitmapWithBytesSDK(
                                    if (originBitmap.config != Bitmap.Config.ARGB_8888) 1 else 2,
                                    originBitmap.width,
                                    originBitmap.height,
                                    bytes
                                )
                                // The native call places the image at the reversed point with the
                                // point-based width and height. The pointer it returns becomes the
                                // block's result.
                                res = (host_page_host.pageObject as PageObject).addImageBmp(
                                    pagePtr, pYPdfiumSDKBitmap, point1.x, point1.y,
                                    width, height, 255f
                                )
                                return@synchronized res
                            }

                            return@synchronized res
                        }
                        // The page pointer is fetched again outside the lock, with the same
                        // document and index as inside, for the bookkeeping that follows.
                        val instance2 = InstanceHolder.instance
                        val pagePtr = instance2.getPage(adapter.document, adapter.pageIndex, true).pageObject

                        Logger2.log("获取到bitmap pageObject " + pageObjectPtr)
                        // 添加成功
                        if (pageObjectPtr != 0L && pagePtr != 0L) {
                            // This step turns on auto-save and records the page pointer against
                            // its page index in customColors. The page content is regenerated
                            // before the undo record is taken.
                            AnnotationDefaults.autoSaveEnabled = true
                            AnnotationDefaults.customColors.put(pagePtr, adapter.pageIndex)
                            instance2.regenerateContent(adapter.document, adapter.pageIndex)
                            // The undo record marks the object as added. Its pageId holds a clone
                            // of the object made after regeneration, which the undo entry can
                            // restore.
                            adapter.addUndoRecord(pageObjectPtr, pagePtr, UndoAction.ADD).pageId =
                                adapter.objects.clonePage(pageObjectPtr)
                            val point = instance2.createDisplayMatrix(
                                adapter.document, adapter.pageIndex,
                                currObject.width.toInt(), currObject.height.toInt()
                            )
                            // Only a native type of 3 makes the new object the selection: its
                            // bounding box under the unscaled display matrix is stored, and
                            // objectId is set. Any other type, or a failed add, resets the
                            // session's transform instead.
                            val type = NativeBridge.pageObject.getType(pageObjectPtr)
                            Logger2.log("deal: pointPageObject  type: " + type)
                            if (type == 3) {
                                adapter.selectionBounds = adapter.objects.getTransformedBBox(pageObjectPtr, point)
                                adapter.objectId = pageObjectPtr
                                // The view action with code 0 is posted only when
                                // BackgroundThread.ready is set. Otherwise the selection fields
                                // stay set but nothing is posted to the view.
                                if (BackgroundThread.ready) {
                                    pdfView.post(ViewActionTask(pdfView, 0))
                                }
                            } else {
                                adapter.resetTransform()
                            }
                        } else {
                            adapter.resetTransform()
                        }
                    }
                }
            }
            6 -> collectParagraphRects()
            // Collects the cached page parts for the given page indexes for text recognition.
            // Parts that already have text blocks are reused as they are, and recognition is
            // started for the rest.
            7 -> {
                val adapter = target as OcrPageCollector
                val searchRectF = ArrayList<PagePart>()

                val pages = argument as IntArray
                val pdfView = value as PDFView?
                for (page in pages) {
                    // value must be a non-null PDFView whenever pages is not empty, because the !!
                    // throws on the first page otherwise. Pages with no cache manager or no cached
                    // part are skipped.
                    val cacheManager = pdfView!!.cacheManager
                    if (cacheManager != null) {
                        val instanceholder = cacheManager.findPart(page)
                        if (instanceholder != null) {
                            // Each part gets its PageSearchResult made on first use, and later
                            // runs reuse it along with its extractor.
                            if (instanceholder.ocrPage == null) {
                                instanceholder.ocrPage = PageSearchResult()
                            }
                            val blocks = (instanceholder.ocrPage as PageSearchResult).extractor?.result?.textBlocks
                            if (blocks != null) {
                                val recognizer = (instanceholder.ocrPage as PageSearchResult).extractor
                                // A part whose extractor already holds text blocks is added as is,
                                // and recognition does not run for it again.
                                if (!recognizer?.result?.textBlocks!!.isEmpty()) {
                                    searchRectF.add(instanceholder)
                                    continue
                                }
                            }
                            var locale = AnnotationHolder.ocrLanguage
                            val resource = instanceholder.pageSize
                            // The page width and height go to the recognizer together with the
                            // rendered bitmap.
                            val matchPosition = resource.width
                            val part1 = instanceholder.renderedBitmap
                            val pageAdapter1 = instanceholder.ocrPage as PageSearchResult
                            val recognizer = pageAdapter1.extractor
                            if (recognizer != null) {
                                // A language of -1 means none has been chosen. In that case the
                                // current locale's language is looked up in triesByLocale, and if that
                                // finds nothing, 4 is passed.
                                if (locale == -1) {
                                    val number = pageAdapter1.triesByLocale.get(Locale(LocaleUtils.getCurrentLocale().language))
                                    if (number != null) {
                                        locale = number
                                    }
                                }
                                // Recognition runs asynchronously with an empty callback. The part
                                // is added to the list right away, before any result exists.
                                recognizer.recognizeAsync(
                                    part1,
                                    if (locale == -1) 4 else locale,
                                    matchPosition,
                                    resource.height,
                                    {}
                                )
                            }
                            searchRectF.add(instanceholder)
                        }
                    }
                }
                // The recognized parts are replaced by this run's list, whether or not recognition
                // has finished.
                adapter.recognizedParts = searchRectF

                // When ready, the view action with code 1 is posted to the view. Otherwise the
                // list just stored is cleared, so nothing half-built stays visible.
                if (BackgroundThread.ready)
                    pdfView!!.post(ViewActionTask(pdfView, 1))
                else if (!searchRectF.isEmpty()) {
                    (adapter.recognizedParts as ArrayList<*>).clear()
                }
            }
            // Renders one page part for the view. The rendered part or the load error is posted
            // back to the view's thread, and a view already recycled gets nothing.
            8 -> {
                val value1 = value as RenderTask
                val adapter = target as PagePartRenderer
                val pdfView = argument as PDFView
                if (pdfView.isRecycled) return

                try {
                    val part = adapter.renderPart(value1, pdfView)
                    Logger2.log("onBitmapRendered1: " + part)
                    if (part != null) {
                        // The view can be recycled while rendering runs. In that case the new
                        // bitmap is recycled here, because nothing will draw it.
                        if (!pdfView.isRecycled)
                            pdfView.post(DispatchRunnable(23, pdfView, part))
                        else
                            part.renderedBitmap.recycle()
                    }
                } catch (error: PageLoadException) {
                    // Code 24 carries a PageLoadException to the view, and code 23 carries a
                    // rendered part. Other exceptions are not caught and leave run.
                    pdfView.post(DispatchRunnable(24, pdfView, error))
                }
            }
            // Turns a drag rectangle in view coordinates into a selection on one page. In OCR mode
            // the rects come from recognized text boxes, and otherwise from the document's
            // character layer.
            9 -> {
                val adapter = target as AnnotationSession
                val pdfView = argument as PDFView?
                adapter.view = pdfView
                val value1 = value as RectBounds
                adapter.locked = value1.selected
                val ocrMode = adapter.ocrMode
                val selectedRects = adapter.rects
                val endY: Float = value1.bottom
                val endX: Float = value1.right
                val startY: Float = value1.top
                val startX: Float = value1.left
                if (ocrMode) {
                    // Readiness is read once before the work starts and decides at the end whether
                    // the result is posted or thrown away.
                    val wasReady = BackgroundThread.ready
                    if (pdfView == null || pdfView.pdfFile == null) {
                        return
                    }
                    // The page is found along the scroll axis from the absolute scroll offset plus
                    // the drag start. With vertical swipe, currentYOffset −1500 and startY 200,
                    // the page lies at offset 1700 for the current zoom.
                    val offsetX: Float = Math.abs(pdfView.currentXOffset)
                    val offsetY: Float = Math.abs(pdfView.currentYOffset)
                    val pdfFile = pdfView.pdfFile
                    adapter.pageStore = pdfFile.document
                    adapter.pageIndex =
                        if (pdfView.isSwipeVertical) pdfFile.getPageAtOffset(offsetY + startY, pdfView.zoom)
                        else pdfFile.getPageAtOffset(offsetX + startX, pdfView.zoom)
                    pdfView.selectPage = adapter.pageIndex
                    // Both corners must convert, because the !! throws if toPdfPoint returns null.
                    val pointF11: PointF = PdfCoordinates.toPdfPoint(startX, startY, adapter.pageIndex, pdfView)!!
                    val pointF12: PointF = PdfCoordinates.toPdfPoint(endX, endY, adapter.pageIndex, pdfView)!!
                    Logger2.log("start " + pointF11.toString() + "   end  " + pointF12.toString())
                    val segment = pdfView.cacheManager.findPart(adapter.pageIndex)
                    if (segment != null) {
                        val ocrTask = segment.ocrPage
                        if (ocrTask != null) {
                            val recognizer = (ocrTask as PageSearchResult).extractor
                            // Only boxes lying between the two converted corners are kept. A
                            // missing extractor yields an empty list.
                            val list: List<RectF> = recognizer?.findBoxesInRange(pointF11, pointF12) ?: emptyList()
                            adapter.items = list
                            if (!list.isEmpty()) {
                                // Each caret list holds two points, the top-left and bottom-right
                                // corners of a box. caretStart comes from the first box and
                                // caretEnd from the last.
                                val bound1 = adapter.items[0] as RectF
                                adapter.caretStart = ArrayList<PointF>()
                                adapter.caretStart.add(PointF(bound1.left, bound1.top))
                                adapter.caretStart.add(PointF(bound1.right, bound1.bottom))
                                val lastBound = adapter.items[adapter.items.size - 1] as RectF
                                adapter.caretEnd = ArrayList<PointF>()
                                adapter.caretEnd.add(PointF(lastBound.left, lastBound.top))
                                adapter.caretEnd.add(PointF(lastBound.right, lastBound.bottom))
                                Logger2.log(
                                    "caretPositionStart " + adapter.caretStart + "  caretPositionEnd  " + adapter.caretEnd
                                )
                            }
                            // selectedRects is the session's own rects list, so clearing and
                            // refilling it changes the selection in place.
                            selectedRects.clear()
                            if (adapter.items != null) {
                                selectedRects.addAll(adapter.items)
                            }
                            Logger2.log("originSelectRectF length " + selectedRects.size)
                            Logger2.log("originSelectRectF" + selectedRects)
                            adapter.selectedPage = adapter.pageIndex

                            // HapticInvalidateTask with code 0 handles the OCR selection. When not
                            // ready, any selection just built is dropped and selectedPage goes
                            // back to 0.
                            if (wasReady) {
                                pdfView.post(HapticInvalidateTask(adapter, pdfView, 0))
                            } else {
                                if (adapter.items != null && !adapter.items.isEmpty()) {
                                    adapter.items.clear()
                                    selectedRects.clear()
                                    adapter.selectedPage = 0
                                }
                            }
                        }
                    }
                } else {
                    val autoSpacing: Boolean = BackgroundThread.ready
                    if (pdfView == null || pdfView.pdfFile == null) {
                        return
                    }
                    val paddingLeft: Float = Math.abs(pdfView.currentXOffset)
                    val paddingTop: Float = Math.abs(pdfView.currentYOffset)
                    val pdfFile = pdfView.pdfFile
                    adapter.pageStore = pdfFile.document
                    adapter.pageIndex =
                        if (pdfView.isSwipeVertical) pdfFile.getPageAtOffset(paddingTop + startY, pdfView.zoom)
                        else pdfFile.getPageAtOffset(paddingLeft + startX, pdfView.zoom)
                    pdfView.selectPage = adapter.pageIndex
                    // Unlike the OCR path, this path returns quietly when either corner cannot be
                    // converted, leaving the previous selection in place.
                    val pointF11 = PdfCoordinates.toPdfPointWithMatrix(startX, startY, adapter.pageIndex, pdfView)
                    val pointF12 = PdfCoordinates.toPdfPointWithMatrix(endX, endY, adapter.pageIndex, pdfView)
                    if (pointF11 == null || pointF12 == null)
                        return
                    val manager = adapter.documentHandle
                    // The range holds the character indexes under the start and end points. A
                    // negative value at either end means no character was hit, and the method
                    // returns before the selection changes.
                    val range = manager.getSelectCursor(adapter.pageStore, adapter.pageIndex, pointF11, pointF12)
                    val start = range[0]
                    val end = range[1]
                    if (start < 0 || end < 0)
                        return
                    // charRange is the same array as range, so the swap below changes charRange as
                    // well. For example, [40, 12] becomes [12, 40] with reversed set to true. This
                    // branch only ever sets reversed to true.
                    adapter.charRange = range
                    if (end < start) {
                        adapter.reversed = true
                        range[0] = end
                        range[1] = start
                    }
                    Logger2.log("selectCursor " + adapter.charRange[0] + " " + adapter.charRange[1])
                    // A negative box count stops the work here. charRange has already been
                    // updated, but the rects and carets keep their old values.
                    val selectBox: Int = manager.getSelectCharBoxCount(adapter.pageStore, adapter.pageIndex, adapter.charRange)
                    if (selectBox >= 0) {
                        Logger2.log("selectBox $selectBox")
                        val pageGlyph = pdfView.pdfFile.getPageSize(adapter.pageIndex)
                        // The display matrix uses the page size at the current zoom, so the caret
                        // and selection rects come back for that size.
                        val pageInfoPtr = manager.createDisplayMatrix(
                            adapter.pageStore,
                            adapter.pageIndex,
                            pageGlyph.width.toInt(), pageGlyph.height.toInt()
                        )
                        // The caret rects are looked up for the first and the last character of
                        // the ordered range.
                        adapter.caretStart = adapter.documentHandle.getTextRects(
                            adapter.pageStore, adapter.pageIndex, pageInfoPtr, adapter.charRange[0]
                        )
                        adapter.caretEnd = adapter.documentHandle.getTextRects(
                            adapter.pageStore, adapter.pageIndex, pageInfoPtr, adapter.charRange[1]
                        )
                        Logger2.log(
                            "caretPositionStart " + adapter.caretStart + "  caretPositionEnd  " + adapter.caretEnd
                        )
                        // adapter.items keeps the rects in the coordinates the document manager
                        // returns. selectedRects receives the same rects after conversion to view
                        // coordinates.
                        val boxBounds: Array<RectF> =
                            adapter.documentHandle.getSelectionRects(adapter.pageStore, adapter.pageIndex, pageInfoPtr, selectBox)
                        adapter.items = ArrayList<RectF>(Arrays.asList(*boxBounds))
                        val rectFS = ArrayList<RectF>()
                        PdfCoordinates.addRects(adapter.items, rectFS)

                        selectedRects.clear()
                        selectedRects.addAll(rectFS)
                        Logger2.log("originSelectRectF length " + selectedRects.size)
                        Logger2.log("originSelectRectF$selectedRects")
                        adapter.selectedPage = adapter.pageIndex
                        if (autoSpacing) {
                            // HapticInvalidateTask with code 1 handles the text-layer selection.
                            // When not ready, the rects are cleared and selectedPage is reset, the
                            // same as in the OCR path.
                            pdfView.post(HapticInvalidateTask(adapter, pdfView, 1))
                        } else {
                            if (adapter.items != null && !adapter.items.isEmpty()) {
                                adapter.items.clear()
                                selectedRects.clear()
                                adapter.selectedPage = 0
                            }
                        }
                    }
                }
            }
            // Reads the selected text and hands it to kind 11 on the view's thread, along with the
            // popup menu and the chosen tool. Nothing happens when the session has no document.
            10 -> {
                val adapter = target as AnnotationSession
                val document = adapter.pageStore
                if (document != null) {
                    val text: String
                    if (adapter.ocrMode) {
                        val recognizer =
                            (adapter.view.cacheManager.findPart(adapter.pageIndex).ocrPage as PageSearchResult).extractor
                        text = if (recognizer != null) recognizer.buildFullText() else ""
                    } else {
                        text = adapter.documentHandle.getSelectedText(document, adapter.pageIndex, adapter.charRange)
                    }
                    adapter.view.post(
                        PdfTask(
                            argument as PopupMenu?,
                            text, 11, value as ToolType?
                        )
                    )
                }
            }
            // Carries out the popup action chosen for the selected text. Copy and share need the
            // menu's context, and only when it is present do they clear the selection and dismiss
            // the menu. A null menu is only logged.
            11 -> {
                val listener = target as PopupMenu?
                if (listener != null) {
                    val textContent = argument as String
                    Log.d("j0", "listener: $textContent")
                    when (value as ToolType) {
                        ToolType.SELECT -> {
                            val q = listener.context
                            if (q != null) {
                                Logger2.log("getSelectText: ")
                                PdfUtils.copyToClipboard(q, textContent)
                                AnnotationHolder.state.clearSelection()
                                listener.dismiss()
                            }
                        }
                        ToolType.SHARE -> {
                            val q = listener.context
                            if (q != null) {
                                Logger2.log("getSelectText: ")
                                val intent = Intent()
                                intent.setAction(Intent.ACTION_SEND)
                                intent.putExtra(Intent.EXTRA_TEXT, textContent)
                                intent.setType("text/plain")
                                // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context
                                // that is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                q.startActivity(Intent.createChooser(intent, null))
                                AnnotationHolder.state.clearSelection()
                                listener.dismiss()
                            }
                        }
                        // Translate only clears the selection, and only when the menu has a view.
                        // The menu is not dismissed here.
                        ToolType.TRANSLATE -> {
                            if (listener.pdfView != null) {
                                AnnotationHolder.state.clearSelection()
                            }
                        }
                        ToolType.UNDERLINE -> {
                            AnnotationDefaults.debugMode = true
                            val tool = DrawToolHolder.drawTool
                            val annot = listener.pdfView
                            val segment = AnnotationHolder.state.rects
                            // Kind 16 expects the rects in argument and the view in value. This is
                            // the reverse of kind 15 below, which expects the view in argument and
                            // the rects in value.
                            BackgroundThread.post(PdfTask(tool, segment, 16, annot))
                        }
                        ToolType.STRIKEOUT -> {
                            AnnotationDefaults.debugMode = true
                            val tool = StrikeoutHolder.instance
                            val annot = listener.pdfView
                            val segment = AnnotationHolder.state.rects
                            BackgroundThread.post(PdfTask(tool, annot, 15, segment))
                        }
                        ToolType.HIGHLIGHT -> {
                            AnnotationDefaults.debugMode = true
                            val tool = AnnotStateHolder.state
                            val annot = listener.pdfView
                            val segment = AnnotationHolder.state.rects
                            // Highlighting goes through FragmentCallback with code 0 instead of a
                            // PdfTask. It gets the same selection rects on the background thread.
                            BackgroundThread.post(FragmentCallback(tool, annot, segment, 0))
                        }
                        else -> {
                        }
                    }
                } else {
                    Log.d("j0", "listener: null")
                }
            }
            12 -> collectAnnotationRects()
            13 -> addNoteAnnotation()
            // Shows the text selection editor at the given rect. The third argument is true only
            // when its popup window is not showing yet.
            14 -> {
                val ctrl = (target as TextSelectionState).editor
                val after = !ctrl.popupWindow.isShowing
                ctrl.showAt(argument as PDFView, value as RectF, after)
            }
            15 -> addStrikeoutAnnotation()
            16 -> addUnderlineAnnotation()
            else -> {
                // Saves the pages listed in the FileGroup items as a new PDF in the download
                // directory, under the name in argument. The new document keeps the pages in list
                // order.
                val items = target as List<FileGroup>
                val manager = value as DormeNoMode
                val keyword = argument as String
                val targetDir = DirUtils.getDiskDownFileDirD(AppContext.get())
                AppContext.ensureDirectory(targetDir)
                // Each item gives one page index, in list order. Duplicates are passed through as
                // they are.
                val ordinals = items.map { it.pageIndex }.toIntArray()
                val instance = InstanceHolder.instance
                val document = manager.document!!
                val doc = instance.extractPages(document.size, ordinals)
                // The path sits in an ObjectRef so the coroutine launched below gets the final
                // name, which may have been changed to a unique one.
                val targetPath = Ref.ObjectRef<String>()
                val path = targetDir + File.separator + keyword
                targetPath.element = path
                // The name already ends in .pdf. If it is taken, a unique file name is generated
                // in the same directory.
                if (AppContext.fileExists(path)) {
                    targetPath.element = FileNameUtils.uniqueFile(targetDir, keyword).absolutePath
                }
                LogUtils.log(targetPath.element, null)
                val scope = ActivityHolder.currentScope()
                // The failure bundle and toast are used both when saving fails and when no
                // activity scope is available after a successful save.
                if (instance.saveToPath(doc, targetPath.element) && scope != null) {
                    scope.launch { extractPages(targetPath) }
                } else {
                    saveBundle("dormeNo_extractFail", null)
                    showToast(R.string.extract_pages_failed)
                }
            }
        }
    }

    /**
     * Finds the first declared method with this exact name, makes it accessible and calls it on
     * the receiver. If there is no such method, first throws NoSuchElementException. Overloads are
     * not told apart, because only the name is compared.
     */
    private fun invokeHidden(owner: Class<*>, name: String, receiver: Any?, vararg args: Any?) {
        owner.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(receiver, *args)
    }

    /**
     * Kind 16. It creates an underline annotation on the view's selected page from rects in view
     * coordinates, fills its quad points and hands the result back to the view. An empty or null
     * rect list, a null view or a missing file does nothing.
     */
    private fun addUnderlineAnnotation() {
        val tool = target as MarkupState
        val rects = argument as List<*>?
        if (rects != null && rects.size > 0) {
            val pdfView = value as PDFView?
            if (pdfView != null) {
                val pdfFile = pdfView.pdfFile
                if (pdfFile != null) {
                    val document = pdfFile.document
                    val manager = InstanceHolder.instance
                    manager.getSelectedText(document, tool.page, intArrayOf(tool.lastX, tool.lastY))
                    // The annotation is created on pdfView.selectPage, and tool.page is then
                    // set to that page once the annotation has been added.
                    val pagePtr = manager.loadAnnotations(document, pdfView.selectPage)
                    val api = EditStateHolder.instance
                    // The annotation is created with subtype 11, and a second handle is created on
                    // the same page. Both must be non-zero, or no annotation settings are applied.
                    val annotPtr = api.addAnnotation(pagePtr, 11)
                    val pageHandle = api.addAnnotationWithFlags(pagePtr)
                    if (annotPtr != 0L && pageHandle != 0L) {
                        val underlineTool = DrawToolHolder.drawTool
                        underlineTool.annotHandle = annotPtr
                        underlineTool.docHandle = pagePtr
                        AnnotationManager.linkPopup(annotPtr, pageHandle)
                        // Each rect takes eight floats, four x,y corner pairs. Three rects give 24
                        // floats, and info.size is set to 12 points.
                        val points = FloatArray(rects.size * 8)
                        for (i in 0 until rects.size) {
                            // The display matrix is rebuilt for every rect from the selected
                            // page's size, with the same inputs each time.
                            val size = pdfView.pdfFile.pageSizes[pdfView.selectPage]
                            val pageManager = InstanceHolder.instance
                            val pageInfo = pageManager.createDisplayMatrix(
                                document, pdfView.selectPage, size.width.toInt(), size.height.toInt()
                            )
                            // A null entry leaves its eight floats at zero while still counting
                            // toward info.size.
                            val rect = rects[i] as RectF?
                            if (rect != null) {
                                // Passing true maps the opposite way from the false call in
                                // collectAnnotationRects, which brings annotation rects to the
                                // display side.
                                val converted = pageManager.mapRect(pageInfo, rect, true)
                                // quad points: top-left, top-right, bottom-left, bottom-right
                                val index = i * 8
                                points[index] = converted.left
                                points[index + 1] = converted.top
                                points[index + 2] = converted.right
                                points[index + 3] = converted.top
                                points[index + 4] = converted.left
                                points[index + 5] = converted.bottom
                                points[index + 6] = converted.right
                                points[index + 7] = converted.bottom
                            }
                        }
                        // The fields are filled as follows: createdAt gets the annotation pointer,
                        // name gets the current time in milliseconds, path gets the author, height
                        // gets the colour and content gets the PDF date string.
                        val info = AnnotateSettings()
                        info.createdAt = annotPtr
                        info.name = System.currentTimeMillis().toString()
                        info.path = PdfUtils.getAuthor(pdfView.context)
                        info.height = PdfUtils.getAnnotationColor(AnnotationDefaults.colorGreen, AnnotationTool.underline.name)
                        info.content = PdfUtils.createPdfDate()
                        info.flags = 0
                        info.points = points
                        info.size = rects.size * 4
                        ToolConstants.helper.addAnnotByAnnotateSettings_bridge(info)
                        // tool.page is updated only after the annotation exists. The view is then
                        // handed the same rects through FragmentCallback with code 1.
                        tool.page = pdfView.selectPage
                        pdfView.post(FragmentCallback(tool, pdfView, rects, 1))
                    }
                }
            }
        }
    }

    /**
     * Kind 15. It does the same as addUnderlineAnnotation but with subtype 13, the red default
     * colour and the strikeout holder. Its argument and value slots are swapped relative to kind
     * 16.
     */
    private fun addStrikeoutAnnotation() {
        val tool = target as MarkupState
        val pdfView = argument as PDFView?
        if (pdfView != null && pdfView.pdfFile != null) {
            val rects = value as List<*>?
            if (rects != null && rects.size > 0) {
                val document = pdfView.pdfFile.document
                val manager = InstanceHolder.instance
                manager.getSelectedText(document, tool.page, intArrayOf(tool.lastX, tool.lastY))
                val pagePtr = manager.loadAnnotations(document, pdfView.selectPage)
                val api = EditStateHolder.instance
                val annotPtr = api.addAnnotation(pagePtr, 13)
                val pageHandle = api.addAnnotationWithFlags(pagePtr)
                if (annotPtr != 0L && pageHandle != 0L) {
                    val strikeoutTool = StrikeoutHolder.instance
                    strikeoutTool.annotHandle = annotPtr
                    strikeoutTool.docHandle = pagePtr
                    AnnotationManager.linkPopup(annotPtr, pageHandle)
                    val points = FloatArray(rects.size * 8)
                    for (i in 0 until rects.size) {
                        val size = pdfView.pdfFile.pageSizes[pdfView.selectPage]
                        val pageManager = InstanceHolder.instance
                        val pageInfo = pageManager.createDisplayMatrix(
                            document, pdfView.selectPage, size.width.toInt(), size.height.toInt()
                        )
                        val rect = rects[i] as RectF?
                        if (rect != null) {
                            val converted = pageManager.mapRect(pageInfo, rect, true)
                            Logger2.log(converted.toString())
                            // quad points: top-left, top-right, bottom-left, bottom-right
                            val index = i * 8
                            points[index] = converted.left
                            points[index + 1] = converted.top
                            points[index + 2] = converted.right
                            points[index + 3] = converted.top
                            points[index + 4] = converted.left
                            points[index + 5] = converted.bottom
                            points[index + 6] = converted.right
                            points[index + 7] = converted.bottom
                        }
                    }
                    val info = AnnotateSettings()
                    info.createdAt = annotPtr
                    info.name = System.currentTimeMillis().toString()
                    info.path = PdfUtils.getAuthor(pdfView.context)
                    info.height = PdfUtils.getAnnotationColor(AnnotationDefaults.colorRed, AnnotationTool.strikeout.name)
                    info.content = PdfUtils.createPdfDate()
                    info.flags = 0
                    info.points = points
                    info.size = rects.size * 4
                    ToolConstants.helper.addAnnotByAnnotateSettings_bridge(info)
                    tool.page = pdfView.selectPage
                    pdfView.post(FragmentCallback(tool, pdfView, rects, 1))
                }
            }
        }
    }

    /**
     * Kind 13. It adds a note annotation at the given point on the view's selected page and then
     * posts NoteAddTask to the view. It needs a view with a file and a non-null point.
     */
    private fun addNoteAnnotation() {
        val menu = target as AnnotRenderer
        val pdfView = argument as PDFView?
        if (pdfView != null) {
            val pdfFile = pdfView.pdfFile
            if (pdfFile != null) {
                val noteTool = RenderStateHolder.instance
                noteTool.pdfView = pdfView
                val point = value as PointF?
                if (point != null) {
                    val doc = pdfFile.document
                    val pagePtr = InstanceHolder.instance.loadAnnotations(doc, pdfView.selectPage)
                    val api = EditStateHolder.instance
                    // Subtype 1 is used for notes. The annotation handle and the second page
                    // handle must both be non-zero before any settings are applied.
                    val note = api.addAnnotation(pagePtr, 1)
                    val pageHandle = api.addAnnotationWithFlags(pagePtr)
                    if (note != 0L && pageHandle != 0L) {
                        noteTool.annotHandle = note
                        noteTool.pageHandle = pagePtr
                        AnnotationManager.linkPopup(note, pageHandle)
                        // The points span a square of 30 view units at the current zoom around the
                        // point on menu.pageIndex. At zoom 2 both sides are 60. info.size is 2,
                        // one point pair.
                        val points = PdfCoordinates.getPointsOnLine(
                            pdfView, menu.pageIndex, point, pdfView.zoom * 30.0f, pdfView.zoom * 30.0f
                        )
                        val info = AnnotateSettings()
                        info.createdAt = note
                        info.name = "Comment"
                        info.path = PdfUtils.getAuthor(pdfView.context)
                        val color = PdfUtils.getAnnotationColor(AnnotationDefaults.colorYellowNote, AnnotationTool.note.name)
                        info.height = color
                        info.content = PdfUtils.createPdfDate()
                        info.flags = 0
                        info.points = points
                        info.size = 2
                        ToolConstants.helper.addAnnotByAnnotateSettings_bridge(info)
                        pdfView.post(NoteAddTask(pdfView, pdfView.selectPage, note, pagePtr))
                    }
                }
            }
        }
    }

    /**
     * Kind 12. For each requested page it collects the display rects of annotations whose type is
     * 2, stores them by page in the controller's cache and asks the view to redraw. The map is
     * stored even when the view or file is missing.
     */
    private fun collectAnnotationRects() {
        val locator = target as TextSelectionController
        val byPage = HashMap<Int, List<RectF>>()
        val pdfView = value as PDFView?
        if (pdfView != null) {
            val pdfFile = pdfView.pdfFile
            if (pdfFile != null) {
                val document = pdfFile.document
                for (page in argument as IntArray) {
                    @Suppress("UNCHECKED_CAST")
                    val rectFS: MutableList<RectF> =
                        if (byPage.containsKey(page)) byPage[page] as MutableList<RectF> else ArrayList()
                    val pagePtr = InstanceHolder.instance.loadAnnotations(document, page)
                    for (annot in PdfAnnotationBridge.addAnnotations_bridge(pagePtr)) {
                        val engine = ToolConstants.helper
                        if (engine.getAnnotationType(annot as Long) != 2) {
                            continue
                        }
                        val rect = engine.getAnnotationRect(annot)
                        val size = pdfView.pdfFile.pageSizes[page]
                        val manager = InstanceHolder.instance
                        // Page sizes are rounded by adding 0.5 before truncating, so 595.6 gives
                        // 596 and 595.3 gives 595. Other branches just truncate.
                        val converted = manager.mapRect(
                            manager.createDisplayMatrix(document, page, (size.width + 0.5f).toInt(), (size.height + 0.5f).toInt()),
                            rect,
                            false
                        )
                        // normalizeRect is applied in place to the mapped rect before the rect is
                        // stored.
                        PdfUtils.normalizeRect(converted)
                        rectFS.add(converted)
                    }
                    byPage[page] = rectFS
                }
            }
        }
        // When not ready, the stored cache is cleared right away. It keeps its entries only when
        // the redraw is posted.
        locator.cache = byPage
        if (BackgroundThread.ready) {
            pdfView!!.post(ViewActionTask(pdfView, 1))
        } else if (!byPage.isEmpty()) {
            locator.cache.clear()
        }
    }

    /**
     * Kind 6. It gets paragraph bounds for each requested page and stores them by page in the
     * controller's cache. The first load from the text page is cached in the native page entry. A
     * page past the end of the size list, or a page whose display matrix is 0, ends the loop for
     * all later pages.
     */
    private fun collectParagraphRects() {
        val locator = this.target as TextSelectionController
        val pages = this.argument as IntArray
        val pdfView = this.value as PDFView?
        val byPage = HashMap<Int, List<RectF>>()
        if (pdfView != null) {
            val pdfFile = pdfView.pdfFile
            if (pdfFile != null) {
                locator.pdfView = pdfView
                locator.document = pdfFile.document
                if (pages.isNotEmpty()) {
                    for (page in pages) {
                        val sizes = pdfView.pdfFile.pageSizes
                        if (sizes.size <= page) {
                            break
                        }
                        val size = sizes[page]
                        val manager = InstanceHolder.instance
                        val pageInfo = manager.createDisplayMatrix(locator.document, page, size.width.toInt(), size.height.toInt())
                        if (pageInfo == 0L) {
                            break
                        }
                        val document = locator.document
                        // This is the same lock as the image add in kind 5, so the page entry's
                        // cached fields are not read and written at once by both.
                        val rects: ArrayList<RectF> = synchronized(TaskAwaitKt::class.java) {
                            if (document != null && pageInfo != 0L && page >= 0) {
                                val entry = manager.getPage(document, page, true)
                                // A negative zOrder means no paragraphs have been cached yet.
                                // After loading, flag holds the text page, zOrder the count,
                                // redoStack the paragraph handles and undoStack the bounds as
                                // four-float arrays.
                                if (entry.zOrder < 0) {
                                    // paragraphs not loaded yet: read them from the text page and cache them
                                    val textPage = BelroTixEditor.getLogicalStructAnalyser(document, page)
                                    // A text page of 0 gives an empty list and leaves the entry
                                    // unmarked, so the next call tries again.
                                    if (textPage != 0L) {
                                        val paragraphCount = BelroTixHolder.belroTix.getParagraphCount(textPage)
                                        val bounds = ArrayList<FloatArray>()
                                        val list = ArrayList<RectF>()
                                        val paragraphs = ArrayList<Long>()
                                        for (index in 0 until paragraphCount) {
                                            val paragraph = BelroTixHolder.belroTix.getParagraph(textPage, index)
                                            paragraphs.add(paragraph)
                                            val rect = BelroTixEditor.getBoundsRect(paragraph, pageInfo)
                                            bounds.add(floatArrayOf(rect.left, rect.top, rect.right, rect.bottom))
                                            list.add(rect)
                                        }
                                        entry.flag = textPage
                                        // A count of 0 still sets zOrder to 0, which is not
                                        // negative, so a page without paragraphs is cached as
                                        // empty.
                                        entry.zOrder = paragraphCount
                                        entry.redoStack = paragraphs
                                        entry.undoStack = bounds
                                        list
                                    } else {
                                        ArrayList()
                                    }
                                } else {
                                    // Cached bounds are rebuilt from undoStack without using the
                                    // current matrix, so they keep the page size that was used
                                    // when they were first loaded.
                                    val list = ArrayList<RectF>()
                                    @Suppress("UNCHECKED_CAST")
                                    for (fs in entry.undoStack as List<FloatArray>) {
                                        list.add(RectF(fs[0], fs[1], fs[2], fs[3]))
                                    }
                                    list
                                }
                            } else {
                                ArrayList()
                            }
                        }
                        byPage[page] = rects
                    }
                }
            }
        }
        // The cache is replaced with this run's map. When not ready, it is emptied right away, the
        // same as in collectAnnotationRects.
        locator.cache = byPage
        if (BackgroundThread.ready) {
            pdfView!!.post(ViewActionTask(pdfView, 1))
        } else if (byPage.size > 0) {
            locator.cache.clear()
        }
    }
}
