package app.action2

import android.net.Uri
import app.annotation.bridge.EventBus
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2

/**
 * 将 selectedFiles 逐个保存到 uri 指向的目录下，完成后发送 REFRESH_ALL 事件。
 */
suspend fun SaveAsAction.refreshSaveAs(uri: Uri) {
    // Throws if selectedFiles is null. Entries are saved one after another, in list order.
    selectedFiles!!.forEach {
        saveTableTo(uri, it)
    }
    kc_2.t("REFRESH_ALL", null, 5, EventBus.instance())
}
