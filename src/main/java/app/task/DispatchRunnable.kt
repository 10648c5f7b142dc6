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
import api.ClientHolder
import api.ConnectionRequest
import api.ConnectionWorker
import app.pdf.load.BackgroundThread
import app.annotation.bridge.PdfAnnotationBridge
import transcode.BitmapBytesTranscoder
import transcode.ReferenceCleaner
import com.google.android.gms.common.ConnectionResult
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout
import com.kongzue.dialogx.util.views.MaxRelativeLayout
import com.ralvalor.pdf.view.PDFView
import app.db.dao.ComponentContainer
import app.ui.Event
import executor.TaskExecutor
import holder.ComponentHolder
import app.markup.AnnotRenderer
import app.markup.AnnotationSelector
import app.markup.MarkupState
import ui.anim.DialogCloser
import ui.anim.DialogListener
import ui.anim.DialogView
import app.provider.SelectionPopup
import refs.ReferenceEntry
import result.ResultHandler
import pdf.gesture.TouchSelectionState
import session.SessionHolder
import app.parcel.Preconditions
import app.pdf.ui.PdfSeekBar
import work.ResultTask
import json.TaggedWrapper
import java.lang.ref.ReferenceQueue
import java.util.logging.Level
import kotlin.math.abs
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.concurrent.formatDuration
import okhttp3.internal.concurrent.taskLog

/**
 * A single Runnable whose behavior is chosen by mode. Each mode casts payload to its own type, so
 * a mismatched payload throws ClassCastException when the runnable runs.
 */
class DispatchRunnable(val mode: Int, var payload: Any?) : Runnable {

    /**
     * The request is not kept. The transcoder becomes the payload, and mode 8 always throws
     * NullPointerException when run.
     */
    constructor(ins: ConnectionRequest, service: BitmapBytesTranscoder) : this(8, service)
    /**
     * The wrapper is not kept. Mode 2 needs only the controller.
     */
    constructor(ins: AppController, meta: TaggedWrapper) : this(2, ins)
    /**
     * The flag is not kept.
     */
    constructor(ins: ComponentFactory, status: Boolean) : this(0, ins)
    /**
     * The payload starts out null.
     */
    constructor(mode: Int) : this(mode, null)

    // OkHttp's TaskRunner loop: runs queued tasks until the runner has none left; a failing task
    // re-submits this runnable to the backend before rethrowing.
    private fun drainQueue() {
        while (true) {
            val scheduler = payload as TaskRunner
            // Takes the next task under the scheduler's monitor. A null result ends the drain and
            // returns normally.
            val entry: Task = synchronized(scheduler) {
                scheduler.awaitTaskToRun()
            } ?: return
            val taskMeta = checkNotNull(entry.queue)
            val runner = payload as TaskRunner
            // Checked once per task. When FINE is off, taskStartNs stays -1 and no duration is
            // ever computed from it.
            val taskMethodStatus = TaskRunner.logger.isLoggable(Level.FINE)
            val taskStartNs: Long
            if (taskMethodStatus) {
                taskStartNs = System.nanoTime()
                taskLog(entry, taskMeta) { "starting" }
            } else {
                taskStartNs = -1L
            }
            try {
                TaskRunner.runTask(runner, entry)
            } catch (e: Throwable) {
                // On failure this runnable is handed back to the backend pool before the exception
                // is rethrown, so the remaining queued tasks keep draining on another thread while
                // this loop ends. If execute itself throws, that exception propagates instead of
                // the task's.
                try {
                    runner.backend.execute(this)
                    throw e
                } finally {
                    // Runs in the finally block so the failure is logged whether execute succeeded
                    // or threw.
                    if (taskMethodStatus) {
                        taskLog(entry, taskMeta) {
                            "failed a run in " + formatDuration(System.nanoTime() - taskStartNs)
                        }
                    }
                }
            }
            if (taskMethodStatus) {
                taskLog(entry, taskMeta) {
                    "finished run in " + formatDuration(System.nanoTime() - taskStartNs)
                }
            }
        }
    }

    override fun run() {
        when (mode) {
            0 -> {
                (payload as ComponentFactory).controller.runPendingWork()
            }

            1 -> {
                val evt = payload as BackgroundEvent
                val container = evt.holder
                (container.value as MeasurementService).checkThread()
                val mp = container.value as MeasurementService
                mp.log().debug.log("Application going to the background")
                // The preference is persisted before the in-memory backgrounded flag is set.
                val mp2 = mp.prefs().appBackgrounded
                mp2.set(true)
                mp.checkThread()
                mp.backgrounded = true
                val mp3 = mp.engine as MeasurementEngine
                if (!mp3.config.isRestricted()) {
                    val config = mp3.config.isEnabled(null, Flags.RECORD_BEFORE_CANCEL)
                    val updatedTime = evt.time
                    val weakHolder = mp.sessionTracker
                    // The flag only decides the order. Either record runs before the pending task
                    // is cancelled, or the cancel comes first.
                    if (config) {
                        weakHolder.record(false, false, updatedTime)
                        (weakHolder.pendingTask as DelayedTask).cancel()
                    } else {
                        (weakHolder.pendingTask as DelayedTask).cancel()
                        weakHolder.record(false, false, updatedTime)
                    }
                }
                mp.log().verbose.logWithArg(evt.timestampMillis, "Application backgrounded at: timestamp_millis")
                val withValue2 = mp3.config
                val flag = Flags.NOTIFY_BACKGROUND
                if (withValue2.isEnabled(null, flag)) {
                    val mp5 = mp.appService()
                    mp5.checkThread()
                    mp5.checkInitialized()
                    val mp6 = mp5.engine as MeasurementEngine
                    // The flag is checked again against the engine reached through appService, not
                    // mp3.
                    if (mp6.config.isEnabled(null, flag)) {
                        val weakHolder3 = mp6.remoteService()
                        weakHolder3.checkThread()
                        weakHolder3.checkInitialized()
                        if (!weakHolder3.isBound()
                            || weakHolder3.utils().serviceVersion() >= 242600
                        ) {
                            val weakHolder4 = mp6.remoteService()
                            weakHolder4.checkThread()
                            weakHolder4.checkInitialized()
                            val serviceInfo = weakHolder4.createAppInfo(true)
                            weakHolder4.enqueue(UploadTask(weakHolder4, serviceInfo, 2))
                        }
                    }
                }
            }

            2 -> {
                val app = payload as AppController
                app.worker().checkThread()
                val uploadController = UploadState()

                uploadController.controller = app.uploadController
                app.uploadState = uploadController
                val controller = ScheduleHelper(app)

                controller.initialize()
                app.scheduleHelper = controller

                val networkType = app.config()

                val statusBuffer = app.clientConfig
                // Fails fast on a null client config before it is handed to the network config.
                Preconditions.checkNotNull(statusBuffer)
                networkType.clientConfig = statusBuffer

                val param0 = PreferenceStore(app)

                param0.initialize()

                app.preferences = param0
                val targetWeakRef = ReceiverHelper(app)

                targetWeakRef.initialize()
                app.receiverHelper = targetWeakRef
                val requestProcessor = AlarmHelper(app, 1)

                requestProcessor.initialize()
                app.alarmHelper = requestProcessor
                val param1 = ListenerHelper(app)

                param1.initialize()
                app.listenerHelper = param1
                val componentFactory = ComponentFactory(app)
                app.componentFactory = componentFactory

                // A count mismatch is only logged. Initialization still completes and initialized
                // is set.
                if (app.initializedCount != app.componentCount) {
                    app.log().error.logWithArgs(
                        app.initializedCount,
                        "Not all upload components initialized",
                        app.componentCount
                    )
                }

                // Set before the schedule helper is prepared and the trigger table is purged.
                app.initialized = true
                app.worker().checkThread()

                val helper = app.scheduleHelper
                AppController.ensureInitialized(helper)

                helper.prepare()

                val helper2 = app.scheduleHelper
                AppController.ensureInitialized(helper2)

                helper2.checkThread()
                helper2.checkInitialized()
                if (helper2.canUseDatabase()) {
                    val pVar = Flags.TRIGGER_URI_MAX_AGE
                    // A max age of zero turns the purge off entirely.
                    if ((pVar.get(null) as Long) != 0L) {
                        val jQueue = helper2.database()
                        // Drops rows whose timestamp differs from now by more than the max age in
                        // either direction, so future-dated rows go too. For example, with a max
                        // age of 86400000 a row stamped two days ago is deleted. Both arguments
                        // are bound as strings, hence the cast.
                        val modifiedRows = jQueue.delete(
                            "trigger_uris",
                            "abs(timestamp_millis - ?) > cast(? as integer)",
                            arrayOf(
                                System.currentTimeMillis().toString(),
                                pVar.get(null).toString()
                            )
                        )
                        if (modifiedRows > 0) {
                            helper2.log().info.logWithArg(modifiedRows, "Deleted stale trigger uris. rowsDeleted")
                        }
                    }
                }
                // The first-run time is written only while it is still zero, so later runs keep
                // the original value.
                if (app.preferences.firstRunTime.get() == 0L) {
                    val i1 = app.preferences.firstRunTime
                    val currentTimeMillis = System.currentTimeMillis()
                    i1.set(currentTimeMillis)
                }
                app.runPendingWork()
            }

            3 -> {
                val dbHelper = payload as MeasurementEngine
                val engine = dbHelper.storage

                MeasurementEngine.ensureStorage(engine)
                engine.checkThread()

                // Only eligibility status 1 starts the background store task. Every other value
                // only logs a warning.
                if (engine.eligibilityStatus() == 1L) {
                    val mp4 = dbHelper.appService
                    MeasurementEngine.ensureAppService(mp4)
                    val taskWithParams = StoreTask(3)
                    taskWithParams.payload = mp4
                    Thread(taskWithParams).start()
                } else {
                    val logger = dbHelper.logger
                    MeasurementEngine.ensureLogger(logger)
                    logger.warning.log("registerTrigger called but app not eligible")
                }
            }

            4 -> {
                // Glide's RequestManager adding itself to its lifecycle.
                val registry = payload as com.bumptech.glide.RequestManager
                registry.lifecycle.addListener(registry)
            }

            5 -> {
                val pdfDocActionPanel = payload as ClientHolder
                pdfDocActionPanel.resume()
            }

            6 -> {
                val bridge = payload as PdfAnnotationBridge
                val watchdog = bridge.target
                val client = (watchdog as ClientHolder).client
                // The disconnect reason names the client's runtime class.
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }

            7 -> {
                val worker = payload as ConnectionWorker
                val callback = worker.callback
                // Code 4 is ConnectionResult.SIGN_IN_REQUIRED.
                callback.onConnectionResult(ConnectionResult(4))
            }

            8 -> {
                throw NullPointerException()
            }

            9 -> {
                val opNode = payload as SessionHolder
                // Counts down under the holder's lock. A null pending wrapper is skipped.
                synchronized(opNode.lock) {
                    val node = opNode.pending as TaggedWrapper?
                    if (node != null) {
                        node.countDown()
                    }
                }
            }

            10 -> {
                val seekBar = payload as PdfSeekBar
                // 4 is View.INVISIBLE, so the seek bar keeps its layout space.
                seekBar.setVisibility(4)
            }

            17 -> {
                val pasteTask = payload as PasteTask
                pasteTask.view.refreshEditorView()
            }

            12 -> {
                val cVar = payload as CoroutineAction
                // Cleared before the action runs, so a request made during the run sees no pending
                // call.
                cVar.pending = false
                (cVar.action as Runnable).run()
            }

            24 -> {
                // Clears references as the garbage collector enqueues them.
                val referenceCleanerClosure = payload as ReferenceCleaner

                // remove() blocks until the collector enqueues a reference. This loop never
                // returns, so it occupies its thread permanently.
                while (true) {
                    try {
                        while (true) {
                            referenceCleanerClosure.cleanUp(
                                (referenceCleanerClosure.queue as ReferenceQueue<*>).remove() as ReferenceEntry
                            )
                        }
                    } catch (e7: InterruptedException) {
                        // Restores the interrupt status that catching InterruptedException
                        // cleared.
                        Thread.currentThread().interrupt()
                    }
                }
            }

            18 -> {
                val o = payload as ToolActionTask
                o.controller.pdfView.refreshEditorView()
            }

            19 -> {
                val task = payload as ToolActionTask
                task.controller.pdfView.refreshEditorView()
            }

            20 -> {
                val pdPage = payload as PdfPageOwner
                (pdPage.pdfView as PDFView).refreshCurrentPageAnno()
                (pdPage.selector as AnnotationSelector).clear()
            }

            21 -> {
                val handler = payload as AnnotationSelector
                val popUtils = handler.popup
                if (popUtils != null && popUtils.popupWindow.isShowing) {
                    val shown = handler.popup
                    val view = shown.pdfView
                    // The page listener is detached before the popup is dismissed. The same order
                    // is used in modes 22 and 23.
                    if (view != null) {
                        view.pageEventHolder.toggleHandler = null
                    }
                    shown.popupWindow.dismiss()
                }
            }

            22 -> {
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
                while (true) {
                    val object1 = payload as AnimationHelper
                    val enableTtls = object1.running

                    if (!enableTtls) return

                    val time = System.currentTimeMillis() - object1.startTime
                    val duration = object1.lastTime

                    if (time < duration) {
                        // Elapsed fraction in [0, 1). For example, 150 ms into a 600 ms run gives
                        // 0.25 before interpolation.
                        var ratio = time.toFloat() / duration
                        val interpolator = object1.interpolator
                        if (interpolator != null) ratio = interpolator.getInterpolation(ratio)

                        val startValue = object1.startValue
                        val newValue = androidx.activity.result.b_2.B(object1.endValue, startValue, ratio, startValue)

                        if (object1.listener != null) {
                            // The main-thread handler is created lazily, once, and only when there
                            // is a listener to receive progress updates.
                            if (object1.handler == null) {
                                object1.handler = Handler(Looper.getMainLooper())
                            }
                            object1.handler!!.post(ProgressUpdater(this, newValue))
                        }
                    } else {
                        object1.running = false
                        val repeatLimit = object1.currentFrame
                        // A limit of -1 repeats forever. Otherwise, with a limit of 3, totalFrames
                        // counts up to 3 and the animation then stays stopped.
                        if (repeatLimit == -1 || object1.totalFrames < repeatLimit) {
                            object1.totalFrames++
                            object1.startTime = System.currentTimeMillis()
                            object1.running = true
                        }
                    }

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
                val dx = abs(endX - startX)
                val dy = abs(endY - startY)
                // A movement of at most 20 in both directions counts as a tap.
                if (dx <= 20.0f && dy <= 20.0f) {
                    evaluator.tapped = true
                    val left = evaluator.downX
                    val top = evaluator.downY
                    val right = evaluator.touchX
                    val bottom = evaluator.touchY
                    val bounds = RectBounds()

                    bounds.left = left
                    bounds.top = top
                    bounds.right = right
                    bounds.bottom = bottom
                    bounds.selected = true

                    val state = AnnotationHolder.state

                    val view = evaluator.pdfView
                    // The selection work is posted to the background thread rather than run here.
                    BackgroundThread.post(androidx.room.PdfTask(state, view, 9, bounds))
                }
            }

            14 -> {
                // The payload is the mode-15 runnable, so its own payload must be a
                // ComponentContainer.
                val dispatcher = payload as DispatchRunnable
                val dialogView = (dispatcher.payload as ComponentContainer).dialogLayout as DialogXBaseRelativeLayout?
                if (dialogView != null) {
                    // 8 is View.GONE.
                    dialogView.setVisibility(8)
                }

                val o2 = dispatcher.payload as ComponentContainer
                val view = o2.dialog as DialogView
                val listener = view.drawListener
                // Removes the draw listener from the stored observer, or else from the box view's
                // current observer. Both fields are then cleared so it is removed only once.
                if (listener != null) {
                    val observer = view.treeObserver
                    if (observer != null) DialogView.removeDrawListener(observer, listener)
                    else {
                        val layout = o2.boxView as MaxRelativeLayout?
                        if (layout != null) {
                            DialogView.removeDrawListener(layout.viewTreeObserver, (o2.dialog as DialogView).drawListener)
                        }
                    }
                    val view2 = o2.dialog as DialogView
                    view2.drawListener = null
                    view2.treeObserver = null
                }
                Event.dispose((o2.dialog as DialogView).handle())
            }

            15 -> {
                val item = payload as ComponentContainer
                val v = item.dialog as DialogView
                // The dismiss listener is created on first use and reused afterwards.
                if (v.dismissListener == null) v.dismissListener = DialogListener(1, item)
                v.dismissListener.onDismiss(v)

                // Mode 14 receives this runnable, not the container, and reaches the container
                // through its payload. It runs after item.exitDelay(null).
                val b1 = DispatchRunnable(14, this)
                Event.postDelayed(b1, item.exitDelay(null))
            }

            16 -> {
                val destination = payload as DialogCloser
                val layout = destination.dialogLayout
                if (layout != null) {
                    layout.setVisibility(8)
                }
                Event.dispose(destination.dialog.handle())
            }

            11 -> drainQueue()

            else -> {
                // Every mode without its own branch treats the payload as a ResultHandler.
                val localeStandaloneTarget = payload as ResultHandler
                val executor = localeStandaloneTarget.executor
                val s = ResultTask(17, localeStandaloneTarget)
                (executor as TaskExecutor).submit(s)
            }
        }
    }
}
