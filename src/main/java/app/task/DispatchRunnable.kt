/*
 * Packs many small jobs into one Runnable. The mode chosen at construction picks a branch of run,
 * and payload holds the object that branch works on. The secondary constructors set the mode from
 * their parameter types and keep at most one argument as payload. Some branches act on app
 * objects: they refresh the PDF editor, dismiss popups, hide views, detect taps or step an
 * animation. Other branches pass the payload to a library Runnable found by reflection, either by
 * building it through a constructor or by reading it from a field.
 */
package app.task

import action.CoroutineAction
import android.os.Handler
import android.os.Looper
import touch2.AnimationHelper
import touch2.ProgressUpdater
import app.pdf.edit.AnnotationHolder
import app.pdf.edit.PasteTask
import app.pdf.edit.RectBounds
import app.pdf.edit.ToolActionTask
import app.pdf.load.BackgroundThread
import transcode.BitmapBytesTranscoder
import com.ralvalor.pdf.view.PDFView
import app.ui.Event
import executor.TaskExecutor
import app.markup.AnnotRenderer
import app.markup.AnnotationSelector
import app.markup.MarkupState
import ui.anim.DialogCloser
import app.provider.SelectionPopup
import result.ResultHandler
import pdf.gesture.TouchSelectionState
import app.pdf.ui.PdfSeekBar
import work.ResultTask
import kotlin.math.abs
import okhttp3.internal.concurrent.TaskRunner
import com.bumptech.glide.RequestManager

/**
 * mode never changes, but payload is a var. Each branch casts payload to its own type, so a
 * payload of the wrong type fails only when run is called, not when the object is built.
 */
class DispatchRunnable(val mode: Int, var payload: Any?) : Runnable {

    /**
     * Only service is stored, as the payload for mode 8. ins is dropped.
     */
    constructor(ins: Any?, service: BitmapBytesTranscoder) : this(8, service as Any?)
    /**
     * Stores ins as the payload for mode 2. meta is not kept, and mode 2 passes null as the
     * library constructor's extra argument.
     */
    constructor(ins: Any, meta: Any?) : this(2, ins)
    /**
     * status is ignored. The result is mode 0 with ins as the payload.
     */
    constructor(ins: Any, status: Boolean) : this(0, ins)
    /**
     * Leaves payload null. It has to be assigned through the var before any branch that casts
     * payload runs.
     */
    constructor(mode: Int) : this(mode, null)

    // Library Runnables that R8 merged into this class: the library's own class is built over
    // the payload through its non-public constructor and run.
    private fun runLibrary(name: String, vararg more: Any?) =
        (Class.forName(name).declaredConstructors[0].apply { isAccessible = true }.newInstance(payload, *more) as Runnable).run()

    /**
     * Reads the named field from the payload instance. That value must be a Runnable, or the cast
     * throws.
     */
    private fun runField(owner: Class<*>, name: String) =
        (owner.getDeclaredField(name).apply { isAccessible = true }.get(payload) as Runnable).run()

    /**
     * Runs on the caller's thread. Mode 25 loops and sleeps until its helper stops, so it holds
     * that thread for the whole animation.
     */
    override fun run() {
        when (mode) {
            0 -> {
                (payload as ComponentFactory).controller.runPendingWork()
            }

            // Firebase measurement: the app going to the background.
            1 -> runLibrary("com.google.android.gms.measurement.internal.zzne")

            // Firebase measurement: the upload components set up, then the pending work run.
            2 -> runLibrary("com.google.android.gms.measurement.internal.zznx", null)

            // Firebase measurement: registerTrigger's background store.
            3 -> runLibrary("com.google.android.gms.measurement.internal.zzt")

            // Glide's RequestManager adding itself to its lifecycle.
            4 -> runField(RequestManager::class.java, "addSelfToLifecycle")

            // Play services' GoogleApiManager client: resume, disconnect on sign-out, sign-in required.
            5 -> runLibrary("com.google.android.gms.common.api.internal.zabm")
            6 -> runLibrary("com.google.android.gms.common.api.internal.zabo")
            7 -> runLibrary("com.google.android.gms.common.api.internal.zacq")

            8 -> {
                throw NullPointerException()
            }

            // Play services Tasks handing the cancel to its OnCanceledListener.
            9 -> runLibrary("com.google.android.gms.tasks.zzg")

            10 -> {
                val seekBar = payload as PdfSeekBar
                // 4 is View.INVISIBLE, so the bar is hidden but keeps its layout space.
                seekBar.setVisibility(4)
            }

            17 -> {
                // Modes 17, 18 and 19 all end in refreshEditorView. Mode 17 reaches the view
                // through the paste task, and modes 18 and 19 reach it through the tool task's
                // controller.
                val pasteTask = payload as PasteTask
                pasteTask.view.refreshEditorView()
            }

            12 -> {
                // pending is cleared before the action runs, not after. If the action sets the
                // flag again, that value is kept.
                val cVar = payload as CoroutineAction
                cVar.pending = false
                (cVar.action as Runnable).run()
            }

            // Glide's ActiveResources clearing references as the garbage collector enqueues them.
            24 -> Class.forName("com.bumptech.glide.load.engine.ActiveResources").getDeclaredMethod("cleanReferenceQueue")
                .apply { isAccessible = true }.invoke(payload)

            18 -> {
                val o = payload as ToolActionTask
                o.controller.pdfView.refreshEditorView()
            }

            19 -> {
                val task = payload as ToolActionTask
                task.controller.pdfView.refreshEditorView()
            }

            20 -> {
                // The page annotations are refreshed first, and only then is the selector cleared.
                val pdPage = payload as PdfPageOwner
                (pdPage.pdfView as PDFView).refreshCurrentPageAnno()
                (pdPage.selector as AnnotationSelector).clear()
            }

            21 -> {
                // The handler's toggleHandler is cleared before the popup is dismissed. If the
                // popup is null or already hidden, nothing happens, so a late repeat of this post
                // does nothing.
                val handler = payload as AnnotationSelector
                val popUtils = handler.popup
                if (popUtils != null && popUtils.popupWindow.isShowing) {
                    val shown = handler.popup
                    val view = shown.pdfView
                    if (view != null) {
                        view.pageEventHolder.toggleHandler = null
                    }
                    shown.popupWindow.dismiss()
                }
            }

            22 -> {
                // Same steps as mode 21, applied to the renderer's popup.
                val render = payload as AnnotRenderer
                val popup = render.popup
                if (popup != null && popup.popupWindow.isShowing) {
                    val shown = render.popup
                    val view = shown.pdfView
                    if (view != null) {
                        view.pageEventHolder.toggleHandler = null
                    }
                    shown.popupWindow.dismiss()
                }
            }

            23 -> {
                val activity = payload as MarkupState
                // Here the popup is held in tag, so it is read with a nullable cast.
                val selectionPopup = activity.tag as SelectionPopup?
                if (selectionPopup != null && selectionPopup.popupWindow.isShowing) {
                    val shown = activity.tag as SelectionPopup
                    val aPDF = shown.pdfView
                    if (aPDF != null) {
                        aPDF.pageEventHolder.toggleHandler = null
                    }
                    shown.popupWindow.dismiss()
                }
            }

            25 -> {
                // Each pass reads the helper again. The loop ends only when running is false at
                // the top of a pass, and that happens only after a finished cycle that did not
                // restart.
                while (true) {
                    val object1 = payload as AnimationHelper
                    val enableTtls = object1.running

                    if (!enableTtls) return

                    // Time elapsed since startTime, compared against lastTime, which serves as the
                    // duration of one cycle.
                    val time = System.currentTimeMillis() - object1.startTime
                    val duration = object1.lastTime

                    if (time < duration) {
                        // For example, 150 ms into a 300 ms cycle gives a ratio of 0.5, which the
                        // optional interpolator can then reshape.
                        var ratio = time.toFloat() / duration
                        val interpolator = object1.interpolator
                        if (interpolator != null) ratio = interpolator.getInterpolation(ratio)

                        val startValue = object1.startValue
                        val newValue = androidx.activity.result.b_2.B(object1.endValue, startValue, ratio, startValue)

                        if (object1.listener != null) {
                            // The Handler is created on the first update and then reused. It is
                            // bound to the main looper, so the updates run on the main thread.
                            if (object1.handler == null) {
                                object1.handler = Handler(Looper.getMainLooper())
                            }
                            object1.handler!!.post(ProgressUpdater(this, newValue))
                        }
                    } else {
                        object1.running = false
                        val repeatLimit = object1.currentFrame
                        // A currentFrame of -1 repeats forever. With a limit of 3 and totalFrames
                        // starting at 0, the animation restarts at counts 0, 1 and 2, then stops
                        // after four passes in all.
                        if (repeatLimit == -1 || object1.totalFrames < repeatLimit) {
                            object1.totalFrames++
                            object1.startTime = System.currentTimeMillis()
                            object1.running = true
                        }
                    }

                    // Sleeps between frames. An interruption is only printed, and the loop carries
                    // on.
                    try {
                        Thread.sleep(object1.frameDelay)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }

            13 -> {
                val evaluator = payload as TouchSelectionState
                val startX = evaluator.downX
                val startY = evaluator.downY
                val endX = evaluator.touchX
                val endY = evaluator.touchY
                // For example, a touch going down at (100,100) and lifting at (112,95) gives dx 12
                // and dy 5, so it counts as a tap.
                val dx = abs(endX - startX)
                val dy = abs(endY - startY)
                // A movement of at most 20 in both directions counts as a tap.
                if (dx <= 20.0f && dy <= 20.0f) {
                    evaluator.tapped = true
                    val left = evaluator.downX
                    val top = evaluator.downY
                    val right = evaluator.touchX
                    val bottom = evaluator.touchY
                    // The rectangle runs from the down point to the current point. For a tap, it
                    // is at most 20 wide and 20 high.
                    val bounds = RectBounds()

                    bounds.left = left
                    bounds.top = top
                    bounds.right = right
                    bounds.bottom = bottom
                    bounds.selected = true

                    val state = AnnotationHolder.state

                    val view = evaluator.pdfView
                    // Hands the shared AnnotationHolder state, the view and the bounds to the
                    // background thread.
                    BackgroundThread.post(androidx.room.PdfTask(state, view, 9, bounds))
                }
            }

            // DialogX's CustomDialog/PopMenu dismissal: 15 runs the exit step of the payload's
            // DialogImpl, which posts 14 (the hide and release of that step) after the exit delay.
            14 -> runLibrary(payload!!.javaClass.name + "\$1")
            // The class name is built from the payload's runtime class, and $1 and $7 name classes
            // nested inside it.
            15 -> runLibrary(payload!!.javaClass.name + "\$7")

            16 -> {
                val destination = payload as DialogCloser
                val layout = destination.dialogLayout
                if (layout != null) {
                    // 8 is View.GONE, so the layout no longer takes up space. The dialog handle is
                    // disposed even when there is no layout.
                    layout.setVisibility(8)
                }
                Event.dispose(destination.dialog.handle())
            }

            // OkHttp's TaskRunner loop.
            11 -> runField(TaskRunner::class.java, "runnable")

            else -> {
                // Any mode outside 0 to 25 ends up here. The payload must be a ResultHandler,
                // which is wrapped in a ResultTask and submitted to that handler's own executor.
                val localeStandaloneTarget = payload as ResultHandler
                val executor = localeStandaloneTarget.executor
                val s = ResultTask(17, localeStandaloneTarget)
                (executor as TaskExecutor).submit(s)
            }
        }
    }
}
