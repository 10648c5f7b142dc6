/*
 * Maps an integer index to one action and runs it, treating the constructor argument as the object
 * that action needs. invoke casts arg to the type its index expects, so a mismatched index and
 * argument throw ClassCastException. Some indexes act at once and return Unit. Others return a new
 * BackPressCallback, a ValueHolder or a byte array for the caller to use, and index 15 returns
 * null.
 */
package app.callbacks2

import aichat.ui.AiChatPanel
import app.activity.ActivityHolder
import app.pdf.ui2.EditModelUtil
import app.thumbnail.FileImageModel
import app.thumbnail.TempPicModel
import app.markup.EditStateHolder
import app.dormeno.SignerMode
import app.popup.PdfPopupMenu
import app.state.ValueHolder
import app.util3.LogUtils
import app.util3.saveBundle
import app.util3.toJson
import app.action2.WorkerActionCoroutine
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.activity.AiActivity
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import com.ralvalor.pdfeditorandriod.activity.FeedbackActivity
import com.ralvalor.pdfeditorandriod.activity.FileImportActivity
import com.ralvalor.pdfeditorandriod.activity.FolderActivity
import com.ralvalor.pdfeditorandriod.activity.LanguageActivity
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity
import com.ralvalor.pdfeditorandriod.activity.ShortcutActivity
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import com.ralvalor.pdfeditorandriod.aichat.view.AskAiDialog
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.launch
import java.nio.charset.Charset

/**
 * Each instance is bound to one index and one argument, so calling it again repeats the same
 * action. Every index outside 0 to 15 falls to the FileTable branch.
 */
class ActionFactory(private val index: Int, private val arg: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                (arg as AiActivity).finish()
                return Unit
            }

            1 -> {
                // The int passed with each screen differs per call (0, 1, 2, 3, 6, 7), and indexes
                // 4 and 12 pass it before the object instead of after.
                return BackPressCallback(arg as BookmarksActivity, 0)
            }

            2 -> {
                return BackPressCallback(arg as FeedbackActivity, 1)
            }

            3 -> {
                (arg as FileImportActivity).finish()
                return Unit
            }

            4 -> {
                return BackPressCallback(2, arg as FolderActivity)
            }

            5 -> {
                return BackPressCallback(arg as LanguageActivity, 3)
            }

            6 -> {
                return BackPressCallback(arg as PdfSearchActivity, 6)
            }

            7 -> {
                val activity = arg as ShortcutActivity
                // Passes the activity's current intent back through onNewIntent, so the shortcut
                // handling runs again on that same intent.
                activity.onNewIntent(activity.intent)
                return Unit
            }

            8 -> {
                val chatPanel = arg as AiChatPanel
                // Reads the first message before clearing and then adds it back, so afterwards the
                // list holds only that one entry. saveBundle is then called with the key
                // ai_chat_clear and no extra data.
                val msg = chatPanel.adapter?.getModelOrNull<ChatMessage>(0)
                chatPanel.adapter?.mutable?.clear()
                chatPanel.adapter?.mutable?.add(msg)
                chatPanel.adapter?.notifyDataSetChanged()
                saveBundle("ai_chat_clear", null)
                return Unit
            }

            9 -> {
                val dialog: DialogXBottomSheetDialog<*> = arg as AskAiDialog
                dialog.dismiss()
                return Unit
            }

            10 -> {
                val o = arg as FileImageModel
                val file = o.file
                val uri = file.uri
                val path = file.path
                val time = file.time.time
                // The key joins uri, path, the timestamp in milliseconds, workerAction as JSON,
                // width and height with no separators, encoded in the platform default charset. A
                // change to any one of these fields gives a different byte array.
                val fileTableJson = file.workerAction.toJson()
                val width = o.width
                val height = o.height
                return ("FileImageModel" + uri
                        + path + time + fileTableJson + width + height).toByteArray(Charset.defaultCharset())
            }

            11 -> {
                val o = arg as TempPicModel
                val file = o.document
                val uri = file.uri
                val path = file.name
                val page = o.page
                val annotation = o.annotation
                // Same scheme as the FileImageModel key, built from the document uri and name and
                // the page and annotation.
                return ("TempPic" + uri
                        + path + page + annotation).toByteArray(Charset.defaultCharset())
            }

            12 -> {
                val view = arg as EditModelUtil
                return BackPressCallback(7, view)
            }

            13 -> {
                return ValueHolder()
            }

            14 -> {
                val mode = arg as SignerMode
                LogUtils.log("AnnotationTaskTool   step", null)
                EditStateHolder.instance.undo(mode.mDataBind.pdfView)
                return Unit
            }

            15 -> {
                val menu = arg as PdfPopupMenu
                // The selection's annotation ids are deleted from the page the menu was shown for.
                val itemIds = (menu.items as List<Long?>).toTypedArray()
                EditStateHolder.instance.removeAnnotations(menu.shownAt, *itemIds)
                // Unlike the other branches, this one returns null instead of Unit.
                return null
            }

            else -> {
                // The coroutine is launched only when a current scope exists. With no scope
                // nothing runs, and Unit is still returned.
                val fileTable = arg as FileTable
                val scope = ActivityHolder.currentScope()
                if (scope != null) {
                    scope.launch {
                        WorkerActionCoroutine(fileTable)
                    }
                }
                return Unit
            }
        }
    }
}
