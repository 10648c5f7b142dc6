/*
 * Submits user feedback. It clears the attachment reference, replaces any existing loading dialog
 * with a fresh one, and runs FeedbackCacheCleaner on the IO dispatcher. It then sends the fields
 * together with whatever controller.cameraFile holds through submitFeedback. A reply containing
 * "success" records an event and posts a SettingsFinish message, then either finishes the activity
 * or calls the listener and releases the controller. Any other reply, or a thrown error, records a
 * failure and shows a toast. Afterwards the attachment file is deleted if it exists.
 */
package app.docs

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import android.text.Editable
import app.base2.AppContext
import app.util3.LoadingDialogUtils
import app.util3.hideKeyboard
import app.util3.saveBundle
import app.util3.showToast
import app.util3.submitFeedback
import com.velnolix.basekt.view.LoadingDialog
import com.ralvalor.pdfeditorandriod.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 提交反馈到服务器
 *
 * 先显示加载对话框并在IO线程中执行后台任务，然后提交反馈并根据结果更新UI
 */
suspend fun FeedbackSubmitter(controller: FeedbackController, emailStr: Any?, contentText: Editable?) {
    // 清空之前的附件文件引用
    controller.cameraFile = null

    // 显示加载对话框
    runCatching {
        if (!controller.activity.isFinishing) {
            val dialog = LoadingDialogUtils.loadingDialog
            // An existing dialog is dismissed and replaced rather than reused, and the keyboard is
            // hidden only when no dialog existed yet.
            if (dialog == null) {
                controller.activity.hideKeyboard()
                LoadingDialogUtils.loadingDialog = LoadingDialog()
            } else {
                runCatching { dialog.dismiss() }
                LoadingDialogUtils.loadingDialog = LoadingDialog()
            }
            runCatching {
                // The finishing check is repeated before show, and any error from show is
                // swallowed so the submission still proceeds.
                if (!controller.activity.isFinishing)
                    LoadingDialogUtils.loadingDialog?.show(controller.activity.supportFragmentManager, "loadingDialog")
            }
        }
    }

    // 在IO线程中执行后台任务
    withContext(Dispatchers.IO) {
        FeedbackCacheCleaner(controller).run()
    }

    val toString = AppContext.versionName
    // 构建反馈参数
    val params: LinkedHashMap<String, Any?> = linkedMapOf(
        "app_id" to "YOUR_APP_ID",
        "priority" to "1",
        "source" to "1",
        "status" to "2",
        "email" to emailStr,
        "subject" to "[PDFgear][Android]v$toString"
    )
    // 添加反馈内容（如果有）
    if (contentText != null && contentText.length != 0) {
        // A null or empty text leaves description out of params entirely rather than sending an
        // empty value.
        params["description"] = contentText.toString()
    }

    // 提交结果
    val result = runCatching { submitFeedback(params, controller.cameraFile) }
    result.onSuccess {
        if (it.contains("success")) {
            saveBundle("feedback_submit", null)
            LoadingDialogUtils.dismissLoadingDialog(controller.activity)
            showToast(R.string.feedback_successed)
            EventBus.getDefault().post(MessageEvent(type = "SettingsFinish"))
            if (controller.showToolbar) {
                controller.activity.finish()
            } else {
                controller.listener?.invoke()
                controller.release()
            }
        } else {
            saveBundle("feedback_submitFail", null)
            LoadingDialogUtils.dismissLoadingDialog(controller.activity)
            showToast(R.string.feedback_failed)
        }
    }
    // A thrown submitFeedback error takes the same failure path as a reply that lacks "success".
    if (result.exceptionOrNull() != null) {
        saveBundle("feedback_submitFail", null)
        LoadingDialogUtils.dismissLoadingDialog(controller.activity)
        showToast(R.string.feedback_failed)
    }
    runCatching {
        if (controller.cameraFile != null && controller.cameraFile?.exists() == true) {
            controller.cameraFile!!.delete()
        }
    }
}
