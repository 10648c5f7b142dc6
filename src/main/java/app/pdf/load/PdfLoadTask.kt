/*
 * Opens a PDF off the main thread and applies the result to a PDFView. doInBackground opens the
 * document from a uri or file path through the manager and builds a PageLayout on success. It
 * returns any failure as an Exception value instead of throwing it. onPostExecute reads that value
 * on the main thread and shows the password screen, reports an error, or installs the layout,
 * checks fonts and restores the saved scroll position. The view is held weakly, and once it is
 * gone the result step returns without doing anything.
 */
package app.pdf.load

import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.callbacks2.PdfActivityCallbacks
import app.core.PdfDocumentManager
import app.document.FileViewModel
import app.document.runOnIo
import app.exception.PasswordException
import app.font.KmpFontUtils
import app.font.PdfFontUtils
import app.font.model.DocumentInfo
import app.font.model.IntSize
import app.util3.Logger2
import app.pdf.ui.SeekBarHandle
import app.util3.ResourceUtils
import util.hide
import app.util3.ViewUtils
import util.show
import app.util3.showToast
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfBinding
import kotlinx.coroutines.launch
import pdf.annotate.note.PdfActivityCallback
import pdf.annotate.note.PdfLoadListener
import pdf.load.LoadState
import touch.PageLayout
import java.lang.ref.WeakReference

/**
 * The background step hands a successful open to the result step through pdfState, which only the
 * success branch sets.
 */
class PdfLoadTask : AsyncTask<Void?, Void?, Any?>() {
    /**
     * Set by onCancelled. onPostExecute checks it so that a cancelled load is not applied to the
     * view even if it succeeded.
     */
    @JvmField var cancelled: Boolean = false

    @JvmField var loader: PdfDocumentManager? = null
    @JvmField var viewRef: WeakReference<PDFView>? = null

    var pdfState: PageLayout? = null

    @JvmField var filePath: String? = null
    @JvmField var uri: Uri? = null
    @JvmField var password: String? = null
    @JvmField var cacheName: String? = null

    override fun doInBackground(vararg voids: Void?): Any? {
        Logger2.log("doInBackground: ")
        try {
            // A missing view or manager becomes the task's result value instead of a thrown
            // exception.
            val pdfView = viewRef!!.get() ?: return NullPointerException("pdfView为空")
            val loaderOrNull = loader ?: return NullPointerException("pdfView为空")
            loaderOrNull.setCacheName(cacheName)
            val uri = this.uri
            val docInfo: DocumentInfo
            try {
                // A uri takes precedence; filePath is used only when uri is null.
                if (uri != null) {
                    docInfo = loaderOrNull.openDocumentFromUri(uri, password)
                } else {
                    docInfo = loaderOrNull.openDocumentFromPath(filePath, password)
                }
                Logger2.log("doInBackground: pdf$docInfo")
                // Flag 0 is success, and 1 to 5 each map to a distinct exception. Flag 3 is a
                // PasswordException so that the result step can ask for a password. Any other flag
                // returns null without setting pdfState.
                when (docInfo.flags) {
                    0 -> {
                        Logger2.log("PDF_OPEN_ERROR_SUCCESS")
                        val initSize = IntSize(pdfView.width, pdfView.height)
                        pdfState = PageLayout(
                            loader,
                            docInfo,
                            pdfView.pageFitType,
                            initSize,
                            pdfView.swipeVertical,
                            pdfView.spacingPx,
                            pdfView.autoSpacing,
                            pdfView.fitEachPage
                        )
                    }
                    1 -> {
                        Logger2.log("doInBackground: PDF_OPEN_ERROR_FILE")
                        return Exception("ERROR_FILE")
                    }
                    2 -> {
                        Logger2.log("doInBackground: PDF_OPEN_ERROR_FORMAT")
                        return Exception("ERROR_FORMAT")
                    }
                    3 -> {
                        Logger2.log("doInBackground: PDF_OPEN_ERROR_PASSWORD")
                        return PasswordException(Exception("PDF_OPEN_ERROR_PASSWORD"))
                    }
                    4 -> {
                        Logger2.log("doInBackground: PDF_OPEN_ERROR_HANDLER")
                        return Exception("ERROR_HANDLER")
                    }
                    5 -> {
                        Logger2.log("doInBackground: PDF_OPEN_ERROR_CERT")
                        return Exception("ERROR_CERT")
                    }
                }
                return null
            } catch (e: Exception) {
                return e
            }
        } catch (e: Exception) {
            return e
        }
    }

    override fun onCancelled() {
        cancelled = true
    }

    override fun onPostExecute(result: Any?) {
        // A null result means success; anything else is an Exception built or caught in
        // doInBackground.
        val t = result as Exception?
        val pdfView = viewRef!!.get() ?: return
        if (t != null) {
            if (t is PasswordException) {
                val activityHolder = pdfView.pageEventHolder.callbacks as PdfActivityCallbacks?
                if (activityHolder != null) {
                    val activity = activityHolder.activity
                    if (!activity.isFinishing) {
                        (activity.getViewModel() as FileViewModel).postStatus(false)
                    }
                    val binding = activity.mDataBind as ActivityPdfBinding
                    // The toast appears only when the password layout is already showing, which
                    // means a retry has failed. The first failure just swaps the PDF view for the
                    // password layout.
                    if (ViewUtils.isVisible(binding.itemPassword.root)) {
                        showToast(ResourceUtils.getString(R.string.password_error))
                    }
                    binding.pdfView.hide()
                    binding.itemPassword.root.show()
                } else {
                    Logger2.log(t.message)
                }
            } else {
                // Any other failure marks the view as errored and releases it. The error then goes
                // to the load listener, or to the log when no listener is set.
                pdfView.loadState = LoadState.ERROR
                val listener = pdfView.pageEventHolder.loadListener as PdfLoadListener?
                pdfView.recycle()
                pdfView.invalidate()
                if (listener != null) {
                    listener.onError(t)
                } else {
                    Log.e("PDFView", "load pdf error", t)
                }
            }
        } else if (!cancelled) {
            val pstate = pdfState
            pdfView.loadState = LoadState.LOADED
            Logger2.log("loadComplete: ")
            pdfView.pdfFile = pstate
            val handle = pdfView.seekBarHandle
            if (handle != null) {
                (handle as SeekBarHandle).setupLayout(pdfView)
                pdfView.seekBarShown = true
            }
            // Gestures are switched on only once the document has been installed on the view.
            pdfView.gestureManager.touchEnabled = true
            val activityCallback = pdfView.pageEventHolder.activityCallback as PdfActivityCallback?
            if (activityCallback != null) {
                val activity = activityCallback as PdfActivity
                val viewModel = activity.getViewModel() as FileViewModel
                val boundPdfView = (activity.mDataBind as ActivityPdfBinding).pdfView
                // An unlocked document: the password layout gives way to the view it hid.
                boundPdfView.show()
                (activity.mDataBind as ActivityPdfBinding).itemPassword.root.hide()
                // Checks the font names the document uses one by one in the view model's scope.
                // Names for which getFontPath gives no path are skipped, and a null or empty set
                // ends the coroutine at once.
                viewModel.viewModelScope.launch {
                    var fonts: Set<String>? = null
                    boundPdfView.pdfFile?.run {
                        fonts = getUsedFonts()
                    }
                    if (fonts.isNullOrEmpty()) {
                        return@launch
                    }
                    fonts?.run {
                        for (font in this) {
                            KmpFontUtils.getFontPath(font)?.run {
                                PdfFontUtils.checkFont(
                                    dst = this,
                                    fontName = font
                                )
                            }
                        }
                    }
                }
                val fileTable = activity.currentFile
                if (fileTable != null) {
                    val fileViewModel = activity.getViewModel() as FileViewModel
                    val filePdfView = (activity.mDataBind as ActivityPdfBinding).pdfView
                    // The open file record and the view go to runOnIo in a separate coroutine, so
                    // the position restore below does not wait for it.
                    fileViewModel.viewModelScope.launch {
                        fileViewModel.runOnIo(fileTable, filePdfView)
                    }
                }
            }

            Logger2.log("toPoint: ")
            val file = pdfView.pdfFile ?: return
            // If the default page is not valid for this document, the view jumps to the corrected
            // page and the saved offsets are not used.
            val page = file.determineValidPage(pdfView.defaultPage)
            if (page != pdfView.defaultPage) {
                pdfView.jumpTo(page, false)
            } else {
                if (pdfView.savedViewWidth > 0 && pdfView.savedViewHeight > 0) {
                    // Worked case with vertical swipe and zoom 1: savedOffsetY -1200 over a
                    // document length of 4000 at the saved size gives y 0.3. If the length becomes
                    // 6000 at the current size, currentYOffset becomes -1800.
                    val offsetX = -pdfView.savedOffsetX
                    val offsetY = -pdfView.savedOffsetY
                    val w = pdfView.width
                    val h = pdfView.height
                    // positions are taken relative to the saved view size, then mapped back to the current one
                    file.recalculatePageSizes(IntSize(pdfView.savedViewWidth, pdfView.savedViewHeight))
                    val x: Float
                    val divisorY: Float
                    // Along the scroll axis the divisor is documentLength times zoom; across it,
                    // the largest page size is used without zoom.
                    if (pdfView.swipeVertical) {
                        x = offsetX / file.maxPageSize().width
                        divisorY = file.documentLength * pdfView.zoom
                    } else {
                        x = offsetX / (file.documentLength * pdfView.zoom)
                        divisorY = file.maxPageSize().height.toFloat()
                    }
                    val y = offsetY / divisorY
                    file.recalculatePageSizes(IntSize(w, h))
                    if (pdfView.swipeVertical) {
                        pdfView.currentXOffset = -x * file.maxPageSize().width
                        pdfView.currentYOffset = file.documentLength * pdfView.zoom * -y
                    } else {
                        pdfView.currentXOffset = file.documentLength * pdfView.zoom * -x
                        pdfView.currentYOffset = -y * file.maxPageSize().height
                    }
                    pdfView.moveTo(pdfView.currentXOffset, pdfView.currentYOffset, true)
                } else {
                    // Without a recorded view size, the saved offsets are applied unchanged.
                    pdfView.moveTo(pdfView.savedOffsetX, pdfView.savedOffsetY, true)
                }
                // showPage runs for the default page after either restore path.
                pdfView.showPage(page)
            }
        }
    }
}
