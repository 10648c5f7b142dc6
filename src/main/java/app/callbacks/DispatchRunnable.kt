/*
 * Runs one of many unrelated UI and library tasks from a single run(), picked by kind. Most
 * branches cast target and payload to the types their kind expects, so a mismatched pair throws
 * ClassCastException at run time. The PDF branches drive the viewer: they move the selection
 * popup, place the text caret, finish the first page render and type text into a text annotation.
 * The library kinds look up a method by name through reflection and invoke it with target and
 * payload.
 */
package app.callbacks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.strictmode.Violation
import app.util3.LoadingDialogUtils
import app.font.model.PagePart
import app.font.model.PdfFolderFont
import app.font.model.SearchText
import app.constants.ToolConstants
import app.keyboard.ImeHelper
import app.util3.Logger2
import app.markup.MarkupState
import app.markup.TextAnnotationTool
import app.belrotix.BelroTixEditor
import app.pdf.edit.EditSession
import app.pdf.edit.TextSelectionController
import app.pdf.exception.PageLoadException
import pdf.geometry.PdfCoordinates
import pdf.load.LoadState
import app.font.charset.AnnotationDefaults
import app.timer.SessionTimer
import app.util3.ViewUtils
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.databinding.DialogEditTextBinding
import com.ralvalor.pdfeditorandriod.view.dialog.EditTextDialog
import kotlin.jvm.internal.Ref

/**
 * 按 [kind] 分发执行的任务，[target] 与 [payload] 为各分支所需的参数。
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {
    /**
     * Builds kind 14 with the Violation as target and the text as payload. Branch 14 passes
     * payload before target to the reflected method.
     */
    constructor(payload: String?, target: Violation?) : this(14, target, payload)

    /**
     * Loads owner by name and takes the first declared method whose name matches, so overloads are
     * not told apart. It makes that method accessible and invokes it, with a null receiver for
     * static methods. A missing class or method throws, and an exception raised inside the method
     * arrives wrapped in InvocationTargetException.
     */
    private fun lambda(owner: String, name: String, receiver: Any?, vararg args: Any?) {
        Class.forName(owner).declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(receiver, *args)
    }

    override fun run() {
        // Any kind outside 0 to 28, for example -1 or 29, falls through to the final reflective
        // branch.
        when (kind) {
            0 -> {
                target as EditTextDialog
                payload as String?
                kotlin.runCatching {
                    // Puts the cursor after payload.length characters, so a 5-character payload
                    // puts it at index 5. The field must already hold that many characters or
                    // setSelection throws, and runCatching swallows that error.
                    if (payload != null) {
                        (target.dataBinding!! as DialogEditTextBinding).contentEdit.setSelection(payload.length)
                    }

                    val etNotes: View = (target.dataBinding!! as DialogEditTextBinding).contentEdit
                    // Focus is forced on so that the keyboard request below has a focused view.
                    etNotes.isFocusable = true
                    etNotes.isFocusableInTouchMode = true
                    etNotes.requestFocus()
                    // 弹出键盘，条件不满足时延迟弹出
                    if (ImeHelper.canShowImeNow(etNotes)) {
                        ViewCompat.getWindowInsetsController(etNotes)?.show(WindowInsetsCompat.Type.ime())
                    } else {
                        // Fallback after 300 ms that asks InputMethodManager directly. It runs
                        // later, outside runCatching, so a failure here is not caught.
                        etNotes.postDelayed({
                            val imm =
                                etNotes.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(etNotes, InputMethodManager.SHOW_IMPLICIT)
                        }, 300)
                    }
                }
                return
            }

            // Kinds 1–14 and 16 are AndroidX lambdas that R8 merged here: each runs the library's
            // own lambda body, reached by reflection.
            1 -> lambda("androidx.constraintlayout.motion.widget.ViewTransition", "lambda\$applyTransition\$0", target, payload)
            // Kinds 1, 2, 4, 9 and 12 use target as the receiver and payload as the only argument.
            // Every other reflected kind calls a static method with target and payload as
            // arguments, in the reverse order for 14.
            2 -> lambda("androidx.core.content.res.ResourcesCompat\$FontCallback", "lambda\$callbackSuccessAsync\$0", target, payload)
            3 -> lambda("androidx.lifecycle.DispatchQueue", "dispatchAndEnqueue\$lambda\$2\$lambda\$1", null, target, payload)
            4 -> lambda("androidx.profileinstaller.ProfileInstallerInitializer", "lambda\$delayAfterFirstFrame\$0", target, payload)
            5 -> lambda("androidx.room.MultiInstanceInvalidationClient\$callback\$1", "onInvalidation\$lambda\$0", null, target, payload)
            6 -> lambda("androidx.room.TransactionExecutor", "execute\$lambda\$1\$lambda\$0", null, target, payload)
            7 -> lambda("androidx.window.embedding.ExtensionEmbeddingBackend\$SplitListenerWrapper", "accept\$lambda\$1", null, target, payload)
            8 -> lambda("androidx.window.layout.adapter.sidecar.SidecarWindowBackend\$WindowLayoutChangeCallbackWrapper", "accept\$lambda\$0", null, target, payload)
            9 -> lambda("androidx.work.impl.WorkerWrapper", "lambda\$runWorker\$0", target, payload)
            10 -> lambda("androidx.work.impl.background.greedy.TimeLimiter", "track\$lambda\$0", null, target, payload)
            11 -> lambda("androidx.work.impl.constraints.trackers.ConstraintTracker", "_set_state_\$lambda\$4\$lambda\$3", null, target, payload)
            12 -> lambda("androidx.work.impl.utils.WorkForegroundRunnable", "lambda\$run\$0", target, payload)
            13 -> lambda("androidx.fragment.app.strictmode.FragmentStrictMode", "handlePolicyViolation\$lambda\$0", null, target, payload)
            14 -> lambda("androidx.fragment.app.strictmode.FragmentStrictMode", "handlePolicyViolation\$lambda\$1", null, payload, target)
            16 -> lambda("androidx.work.impl.workers.ConstraintTrackingWorker", "setupAndRunConstraintTrackingWork\$lambda\$3", null, target, payload)

            15 -> {
                target as PdfActivity
                // A null payload leaves the search box and scroll position untouched, and
                // runCatching hides failures from either call.
                payload as SearchText?
                kotlin.runCatching {
                    payload?.let {
                        target.mDataBind.pdfHeader.searchBinding.tvSearch.setText(it.searchTarget)
                        target.scrollToSearchResult(it)
                    }
                }
                return
            }

            17 -> {
                target as ImageView
                // Reads the ref's element only now, so whatever bitmap it holds when this runs is
                // shown. A null element clears the image.
                payload as Ref.ObjectRef<*>
                target.setImageBitmap(payload.element as Bitmap?)
                return
            }

            18 -> {
                target as ImageView
                // Same as 17, but the bitmap is fixed when the task is built. A null payload fails
                // this non-null cast.
                payload as Bitmap
                target.setImageBitmap(payload)
                return
            }

            19 -> {
                target as EditSession
                val currentRect = target.selectionBounds
                // The popup moves only while a non-empty selection still exists and the passed
                // rect is non-null and non-empty. The old popup is dismissed first, then shown
                // again at rect.
                if (currentRect != null && !currentRect.isEmpty) {
                    val rect = payload as RectF?
                    if (rect != null && !rect.isEmpty) {
                        target.dismissPopup()
                        target.showPopup(rect, target.pdfView)
                    }
                }
                return
            }

            20 -> {
                target as EditSession
                payload as PDFView
                // Redraws the view, then measures the selection's screen bounds from it. Unlike
                // kind 19, the rect is computed here rather than passed in.
                payload.invalidate()
                val rect = target.getScreenBounds(payload)
                val currentRect = target.selectionBounds
                if (currentRect != null && !currentRect.isEmpty && rect != null && !rect.isEmpty) {
                    target.dismissPopup()
                    target.showPopup(rect, payload)
                }
                return
            }

            21 -> {
                target as TextSelectionController
                payload as PointF
                // Maps the point from view coordinates to PDF coordinates on the controller's
                // page. A null result leaves the caret and the selection unchanged.
                val pagePoint = PdfCoordinates.toPdfPointWithMatrix(
                    payload.x,
                    payload.y,
                    target.pageIndex,
                    target.pdfView
                )
                if (pagePoint != null) {
                    // The caret found at that point is stored in pageRef and selected, and refresh
                    // then redraws it.
                    val found = BelroTixEditor.getCaretAt(target.graphHandle, pagePoint.x, pagePoint.y)
                    target.pageRef = found
                    target.selectAt(found)
                    target.refresh()
                }
                return
            }

            22 -> {
                target as TextSelectionController
                // Shows the handles, then passes the controller's font to the listener so its
                // label can match. With no listener, only the handles change.
                target.showHandles()
                val listener = target.listener
                if (listener != null) {
                    listener.updateFontLabel(target.font)
                }
                return
            }

            23 -> {
                target as PDFView
                payload as PagePart
                Logger2.log("onBitmapRendered: $payload")
                // Only the first rendered part after loading finds LOADED, and switching to SHOWN
                // makes the setup below run once per load. A second part rendered afterwards goes
                // straight to caching.
                if (target.loadState == LoadState.LOADED) {
                    Logger2.log("onBitmapRendered: 首次加载")
                    target.loadState = LoadState.SHOWN
                    val listener = target.pageEventHolder.activityCallback
                    // Setup requires the callback to be a PdfActivity. The loading dialog is
                    // dismissed only when the activity is not finishing, but edit mode, the
                    // header, the bottom bar, the normal group and the 60000 ms session timer are
                    // set either way.
                    if (listener != null) {
                        val activity = listener as PdfActivity
                        if (!activity.isFinishing) {
                            LoadingDialogUtils.dismissLoadingDialog(activity)
                        }
                        activity.editModeActive = true
                        ViewUtils.show(activity.mDataBind.pdfHeader.root)
                        ViewUtils.show(activity.mDataBind.clBottom)
                        ViewUtils.show(activity.mDataBind.pdfHeader.groupNormal)
                        SessionTimer.start(60000L)
                    }
                }
                // Each part takes exactly one cache path, checked in order. Thumbnails are cached
                // as thumbnails. Edit parts are refreshed and their page is reported to the render
                // listener. All other parts are cached normally.
                if (payload.thumbnail) {
                    target.cacheManager.cacheThumbnail(payload)
                } else if (payload.isEdit) {
                    Logger2.log("isEdit: 首次加载")
                    target.cacheManager.refreshPart(payload)
                    val callbacks = target.pageEventHolder
                    Logger2.log("onRenderOtherListener" + callbacks.renderListener)
                    val otherListener = callbacks.renderListener
                    if (otherListener != null) {
                        otherListener.onRenderedComplete(payload.page)
                    }
                } else {
                    target.cacheManager.cachePart(payload)
                }
                // Redraws so that the newly cached part appears.
                target.invalidate()
                return
            }

            24 -> {
                payload as PageLoadException
                Log.e("PDFView", "无法打开page " + payload.page, payload.cause)
                return
            }

            25 -> {
                target as MarkupState
                payload as PDFView
                // Clears the markup state before invalidating, so the redraw shows no leftover
                // markup.
                target.reset()
                payload.invalidate()
                return
            }

            26 -> {
                target as PDFView
                payload as PointF
                // The offset is negated: a payload of (120, 300) moves the view to (-120, -300).
                target.moveTo(-payload.x, -payload.y, true)
                return
            }

            27 -> {
                target as TextAnnotationTool
                payload as String
                target.apply {
                    val view = pdfView
                    // Needs a view, a non-zero annotation handle and a non-negative caret.
                    // Otherwise nothing is marked modified or refreshed.
                    if (view != null && annotHandle != 0L && itemIndex >= 0) {
                        AnnotationDefaults.debugMode = true
                        // Cancels any pending hideTask so the tool stays up while this input is
                        // applied.
                        view.removeCallbacks(hideTask)

                        BelroTixEditor.getFontAt(itemIndex, annotHandle)

                        val pdfFolderFonts: List<PdfFolderFont> = view.pdfFolderFonts
                        val documentHandle: Long = documentInfo.size
                        // Inserts one character at a time. An empty payload inserts nothing but
                        // still sets the modified flag and refreshes the appearance.
                        for (char in payload.toCharArray()) {
                            // pendingFont, when set, is used instead of currentFont for every
                            // character of this call.
                            if (pendingFont != null) {
                                Logger2.log("插入设置好的字体")
                                BelroTixEditor.insertChar(
                                    pdfFolderFonts,
                                    documentHandle,
                                    annotHandle,
                                    itemIndex,
                                    pendingFont,
                                    char
                                )
                            } else {
                                Logger2.log("插入默认字体")
                                BelroTixEditor.insertChar(
                                    pdfFolderFonts,
                                    documentHandle,
                                    annotHandle,
                                    itemIndex,
                                    currentFont,
                                    char
                                )
                            }
                            // Reads the caret back after each insert so that the next character
                            // lands after the one just typed. With payload "ab" and itemIndex 3,
                            // 'a' goes in at 3; if the caret then reads 4, 'b' goes in at 4.
                            itemIndex = BelroTixEditor.getCurrentCaret(annotHandle)
                        }

                        // The appearance is regenerated once per call, not once per character.
                        ToolConstants.helper.refreshAppearance(annotationId)
                        refreshAnnotation()
                    }
                }
                return
            }

            28 -> {
                target as TextAnnotationTool
                target.scheduleHide()
                return
            }

            // Firebase's ComponentRuntime setting an OptionalProvider once (its own lambda).
            else -> lambda("com.google.firebase.components.ComponentRuntime", "lambda\$processInstanceComponents\$2", null, target, payload)
        }
    }
}
