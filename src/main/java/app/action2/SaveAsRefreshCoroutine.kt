package app.action2

import app.event2.MessageEvent
import android.net.Uri
import org.greenrobot.eventbus.EventBus

/**
 * 将 selectedFiles 逐个保存到 uri 指向的目录下，完成后发送 REFRESH_ALL 事件。
 */
suspend fun SaveAsAction.refreshSaveAs(uri: Uri) {
    // Throws if selectedFiles is null. Entries are saved one after another, in list order.
    selectedFiles!!.forEach {
        saveTableTo(uri, it)
    }
    EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
}
