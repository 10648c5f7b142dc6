/*
 * Turns a touch on the PDF view into a page index and a page-space point, then either creates a
 * new paragraph there or looks up the paragraph under it, storing the results on the shared
 * TextSelectionController. Both paths find the page from the absolute scroll offset plus the touch
 * coordinate along the swipe axis, convert the touch with PdfCoordinates, and make their native
 * structure calls while holding the monitor on SdkLock's class. Each display matrix made by
 * createDisplayMatrix is released once caret points or bounds have been read from it. Insertion
 * ends by posting EditTask with code 4 to the controller's view. Selection posts
 * ShowSelectionPopupTask once BackgroundThread is ready.
 */
package app.pdf.edit

import app.activity.ActivityHolder
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import androidx.lifecycle.LifecycleCoroutineScope
import com.ralvalor.pdf.view.PDFView
import app.util3.FontQueries
import pdf.geometry.PdfCoordinates
import app.font.charset.AnnotationDefaults
import app.font.charset.PdfUtils
import app.document2.SharedCache
import app.belrotix.BelroTixHolder
import app.belrotix.BelroTixEditor
import kotlinx.coroutines.launch
import app.sync.SdkLock
import app.dormeno.TextEditMode
import app.font.model.PdfFolderFont
import app.core.InstanceHolder
import app.pdf.load.BackgroundThread
import app.base2.AppContext
import app.util3.Logger2
import kotlin.math.abs

/**
 * Creates a new paragraph (mode 0) or selects the paragraph (other modes) at the touched point.
 */
class PageSelectTask(
        val owner: TextSelectionController,
        val view: PDFView?,
        val offsetY: Float,
        val offsetX: Float,
        val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> insertParagraph()
            else -> selectParagraphAt()
        }
    }

    /**
     * Works in stages. It creates the paragraph handle, regenerates the page content and finds the
     * header caret. It then reads caret points, once through the view passed in and again through
     * the controller's pdfView. Last, it loads the font named in the EditTextNewParaGraph
     * preferences, with the saved size and colour.
     */
    private fun insertParagraph() {
        val textChangeState: TextSelectionController = owner
        val pdfContainer: PDFView? = view
        val offsetY: Float = this.offsetY
        val offsetX: Float = this.offsetX
        AnnotationDefaults.autoSaveEnabled = true
        textChangeState.unusedFlag = false
        val handler = textChangeState.handler
        // The header-style reset is launched on the current activity's lifecycle scope and
        // completes later. It is skipped when there is no handler or no scope.
        if (handler != null) {
            val handlerCallback: TextEditMode = handler.owner
            val scope: LifecycleCoroutineScope? = ActivityHolder.currentScope()
            if (scope != null) {
                scope.launch { handlerCallback.resetHeaderStyle() }
            }
        }
        // Unlike selectParagraphAt, this path asserts that view is non-null, so a null view throws
        // here.
        val dx = abs(pdfContainer!!.currentXOffset)
        val yOffset = abs(pdfContainer.currentYOffset)
        val pdfState = pdfContainer.pdfFile
        textChangeState.document = pdfState.document
        // Example: with vertical swiping, a scroll of 1500 px and a touch at y=200, the page is
        // looked up at offset 1700 for the current zoom. Horizontal swiping uses the x offset and
        // x coordinate instead.
        if (pdfContainer.swipeVertical) {
            textChangeState.pageIndex = pdfState.getPageAtOffset(yOffset + offsetY, pdfContainer.zoom)
        } else {
            textChangeState.pageIndex = pdfState.getPageAtOffset(dx + offsetX, pdfContainer.zoom)
        }
        pdfContainer.selectPage = textChangeState.pageIndex
        // If the touch can't be mapped into page space, the method returns early, but pageIndex
        // and selectPage have already been updated.
        val point: PointF = PdfCoordinates.toPdfPointWithMatrix(
                offsetX, offsetY, textChangeState.pageIndex, pdfContainer) ?: return
        val doc = textChangeState.document
        val page2 = textChangeState.pageIndex
        // selectParagraphAt takes the same monitor, so the two tasks' structure analysis never
        // interleaves.
        val myRef: Long = synchronized(SdkLock::class.java) {
            if (doc != null && page2 >= 0) {
                val logicalStructAnalyser = BelroTixEditor.getLogicalStructAnalyser(doc, page2)
                // A 0 from the analyser or the font lookup means failure, and the block then
                // yields 0L.
                if (logicalStructAnalyser != 0L) {
                    val textSpan = SharedCache.cache.loadStandardFont(doc.size, "Helvetica")
                    if (textSpan != 0L) {
                        val ascent = FontQueries.getFontHeight(textSpan)
                        // newParagraphAt receives Helvetica's character width scaled by 10 and its
                        // font height, with the point in page space.
                        val sf = FontQueries.getCharWidth(textSpan) * 10.0f
                        return@synchronized BelroTixHolder.belroTix.newParagraphAt(
                                logicalStructAnalyser, point.x, point.y, sf, ascent)
                    }
                }
            }
            0L
        }
        textChangeState.graphHandle = myRef
        val invoke = InstanceHolder.instance
        // regenerateContent runs before the handle is checked, so it runs even when creation yielded 0.
        invoke.regenerateContent(textChangeState.document, textChangeState.pageIndex)
        val textGraph = textChangeState.graphHandle
        // When creation failed, graphHandle stays 0 on the controller and nothing after this runs.
        if (textGraph == 0L) return
        textChangeState.pageRef = BelroTixEditor.findHeaderCaret(textGraph)
        val pageSession = invoke.getPage(textChangeState.document, textChangeState.pageIndex, false)
        AnnotationDefaults.customColors.put(pageSession.pageObject, textChangeState.pageIndex)
        // The handle goes onto undoStack before the caret checks, so it is recorded even if a
        // later step returns early.
        textChangeState.undoStack.add(textChangeState.graphHandle)
        val textChangeState3 = textChangeState.pageRef
        // A negative pageRef means no caret was found. Both caret blocks below are then skipped,
        // and the method returns at the next check.
        if (textChangeState3 >= 0) {
            val pdfContainerView = textChangeState.pdfView
            if (pdfContainerView != null) {
                val document = pdfContainerView.pdfFile
                // This first pass sizes the matrix from pdfView's file but keeps the document
                // taken from the view passed in.
                if (document != null && textChangeState.document != null && textChangeState.graphHandle != 0L) {
                    val size2 = document.pageSizes[textChangeState.pageIndex]
                    val stamp = invoke.createDisplayMatrix(
                            textChangeState.document,
                            textChangeState.pageIndex,
                            size2.width.toInt(),
                            size2.height.toInt()
                    )
                    Logger2.log("currentCaret$textChangeState3")
                    val caretIndex = textChangeState.graphHandle
                    textChangeState.rects =
                            BelroTixEditor.getCaretPoints(textChangeState3, caretIndex, stamp) as ArrayList<PointF>
                    // Every createDisplayMatrix here is paired with releaseMatrix once the caret points have been
                    // read.
                    invoke.releaseMatrix(stamp)
                    textChangeState.updateFontState()
                }
            }
        }
        val offset3 = textChangeState.pageRef
        if (offset3 < 0 || textChangeState.graphHandle == 0L) return
        val pdfViewCtrl2 = textChangeState.pdfView ?: return
        val pdfFile2 = pdfViewCtrl2.pdfFile ?: return
        val size3 = pdfFile2.pageSizes[textChangeState.pageIndex]
        val document3 = pdfFile2.document
        // The document is replaced by the one from pdfView's file. If that is null, the controller
        // keeps null and the method stops before active is set.
        textChangeState.document = document3
        if (document3 == null) return
        // active is set only after the caret, handle, view and document checks have all passed.
        textChangeState.active = true
        val stamp2 = invoke.createDisplayMatrix(
                document3,
                textChangeState.pageIndex,
                size3.width.toInt(),
                size3.height.toInt()
        )
        val textStyle = textChangeState.graphHandle
        // The caret points are recomputed even when the first pass already set them, this time
        // against pdfView's document.
        textChangeState.rects = BelroTixEditor.getCaretPoints(offset3, textStyle, stamp2) as ArrayList<PointF>
        invoke.releaseMatrix(stamp2)
        val editText = AppContext.get()
                .getSharedPreferences("EditTextNewParaGraph", 0)
                .getString("EditTextFont", "Helvetica")
        val standardPdfFontNames: Array<String> = PdfUtils.standardPdfFontNames
        val fontHandle: Long
        // Font choice: a standard PDF font name loads that standard font. Any other name loads the
        // first folder font whose path contains it. If no path matches or the font's instance is
        // 0, the first standard font name is used instead. Example: with the saved name Roboto and
        // a folder font whose path contains Roboto and has a non-zero instance, that file font is
        // loaded.
        if (!standardPdfFontNames.asList().contains(editText)) {
            var folderFont: PdfFolderFont? = null
            for (candidate in pdfViewCtrl2.pdfFolderFonts) {
                if (candidate.path.contains(editText)) {
                    folderFont = candidate
                    break
                }
            }
            val fileFont = folderFont?.fontInstance ?: 0L
            fontHandle = if (folderFont != null && fileFont != 0L) {
                SharedCache.cache.loadFont(document3.size, fileFont, 134)
            } else {
                SharedCache.cache.loadStandardFont(document3.size, standardPdfFontNames[0])
            }
        } else {
            fontHandle = SharedCache.cache.loadStandardFont(document3.size, editText)
        }
        val textState = FontQueries.getFontInfo(fontHandle)
        textChangeState.font = textState
        // With nothing saved, the size defaults to 12 and the colour to black.
        textState.fontSize = AppContext.get()
                .getSharedPreferences("EditTextNewParaGraph", 0)
                .getFloat("EditTextSize", 12.0f)
        textState.fontColor = AppContext.get()
                .getSharedPreferences("EditTextNewParaGraph", 0)
                .getInt("EditTextColor", Color.BLACK)
        textChangeState.selectedFont = null
        // EditTask runs later on the view's message queue. Nothing is posted when pdfView is null.
        textChangeState.pdfView?.post(EditTask(textChangeState, 4))
    }

    /**
     * Finds the paragraph under the touch and stores its bounds and handle on the controller. The
     * popup is posted whether or not a paragraph was found.
     */
    private fun selectParagraphAt() {
        val textChangeState: TextSelectionController = owner
        val pdfContainer: PDFView? = view
        val offsetY: Float = this.offsetY
        val offsetX: Float = this.offsetX
        // Returns without touching the controller when there is no view or no loaded file.
        if (pdfContainer == null || pdfContainer.pdfFile == null) return
        val dx = abs(pdfContainer.currentXOffset)
        val yOffset = abs(pdfContainer.currentYOffset)
        val pdfState = pdfContainer.pdfFile
        textChangeState.document = pdfState.document
        if (pdfContainer.swipeVertical) {
            textChangeState.pageIndex = pdfState.getPageAtOffset(yOffset + offsetY, pdfContainer.zoom)
        } else {
            textChangeState.pageIndex = pdfState.getPageAtOffset(dx + offsetX, pdfContainer.zoom)
        }
        pdfContainer.selectPage = textChangeState.pageIndex
        val point = PdfCoordinates.toPdfPointWithMatrix(
                offsetX, offsetY, textChangeState.pageIndex, pdfContainer)
        if (point != null) {
            val size = pdfContainer.pdfFile.pageSizes[textChangeState.pageIndex]
            val invoke = InstanceHolder.instance
            // The matrix is created outside the lock and released after it, and only when it is
            // non-zero.
            val stamp = invoke.createDisplayMatrix(
                    textChangeState.document,
                    textChangeState.pageIndex,
                    size.width.toInt(),
                    size.height.toInt()
            )
            val doc2 = textChangeState.document
            val page3 = textChangeState.pageIndex
            val paraSpanIds: Pair<RectF, Long> = synchronized(SdkLock::class.java) {
                // If any piece is missing (no document, a negative page, a zero matrix or a zero
                // analyser), the result is an empty RectF and handle 0.
                if (doc2 != null && page3 >= 0 && stamp != 0L) {
                    invoke.getPage(doc2, page3, true)
                    val logicalStructAnalyser = BelroTixEditor.getLogicalStructAnalyser(doc2, page3)
                    if (logicalStructAnalyser != 0L) {
                        val document4 = BelroTixHolder.belroTix.getParagraph(logicalStructAnalyser, point.x, point.y)
                        Logger2.log(
                                "logicalStructAnalyser: " +
                                        logicalStructAnalyser +
                                        " paragraph " +
                                        document4
                        )
                        // The bounds are computed with the display matrix made above for this
                        // page's size.
                        return@synchronized Pair(BelroTixEditor.getBoundsRect(document4, stamp), document4)
                    }
                }
                Pair(RectF(), 0L)
            }
            if (stamp != 0L) invoke.releaseMatrix(stamp)
            textChangeState.bounds = paraSpanIds.first
            textChangeState.graphHandle = paraSpanIds.second
        } else {
            // With no page-space point, only the bounds are reset, and graphHandle keeps its
            // previous value.
            textChangeState.bounds = RectF()
        }
        // Until BackgroundThread reports ready, the selection is stored but no popup is shown.
        if (BackgroundThread.ready) pdfContainer.post(ShowSelectionPopupTask(textChangeState, pdfContainer, 0))
    }
}
