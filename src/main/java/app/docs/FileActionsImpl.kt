/*
 * Implements FileActions by launching each operation as a coroutine job in the given activity's
 * lifecycleScope, so a job is cancelled when that activity is destroyed. Sharing, importing,
 * loading, deleting, the more-menu and position saving are each delegated to their own job class.
 * Only position saves are serialized, by cancelling the previous pending job.
 */
package app.docs

import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.action2.SaveAsAction
import app.fileopen.FileActions
import app.functions.AnnotHandler10A
import kotlin.jvm.functions.Function1
import app.functions.LoadCallback
import app.util3.LocaleUtils
import app.util3.LogUtils
import app.util3.startActivity2
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.DateFormat

class FileActionsImpl : FileActions {
    val dateFormat: DateFormat =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, LocaleUtils.getLocale())

    override fun handleIntent2(
        activity: AppCompatActivity,
        folderId: Long,
        filename: Uri,
        finish: Boolean,
        call: AnnotHandler10A?
    ) {
        activity.lifecycleScope.launch {
            ShareFileSuspend(folderId, finish, filename, call).run()
        }
    }
    /**
     * MainActivity is started only when finish is true; the calling activity itself is not
     * finished here.
     */
    override fun showMainScreen(activity: AppCompatActivity, finish: Boolean) {
        if (finish) {
            startActivity2(activity, MainActivity::class.java)
        }
    }
    /**
     * The helper stays null until initFileOperation runs for an activity.
     */
    var dialogHelper: SaveAsAction? = null

    override fun initFileOperation(activity: AppCompatActivity) {
        this.dialogHelper = SaveAsAction(activity)
    }
    override fun importLauncherResult2(
        activity: AppCompatActivity,
        data: List<Uri>,
        call: Function1<Any?, Unit>?
    ) {
        activity.lifecycleScope.launch {
            FilterAndImportUris(data, call).run()
        }
    }
    override fun loadDBQueueFlow(activity: AppCompatActivity, fileId: Long?, call: LoadCallback?) {
        // A null id is answered at once with an all-null result, and no coroutine is launched.
        if (fileId == null) {
            call?.onResult(null, null, null, null, null, null, null)
            return
        }
        activity.lifecycleScope.launch {
            PdfInfoLoader(fileId, call).run()
        }
    }
    override fun deletePos(activity: AppCompatActivity, fileId: Long) {
        activity.lifecycleScope.launch {
            FileTableRefresher(fileId).run()
        }
    }
    override fun showPosDropMenu(activity: AppCompatActivity, target: View, fileId: Long) {
        LogUtils.debug("fileId $fileId", null as? Any)
        activity.lifecycleScope.launch {
            PdfMorePopupJob(fileId, activity, this@FileActionsImpl, target).run()
        }
    }
    var pendingJob: Job? = null

    override fun DropMenuPos(
        activity: AppCompatActivity,
        fileId: Long?,
        pos: Int,
        page: Int,
        left: Float,
        top: Float,
        bottom: Float,
        distance: Int,
        numPages: Int
    ) {
        // Calls without a file id are ignored, and any pending save is left running.
        if (fileId == null) {
            return
        }
        // Cancelling the previous save first means rapid calls leave only the latest position's
        // save running.
        val job = pendingJob
        if (job != null) {
            job.cancel(null)
        }
        pendingJob = activity.lifecycleScope.launch {
            PdfInfoSaver(fileId, page, pos, left, top, bottom, distance, numPages).run()
        }
    }
}
