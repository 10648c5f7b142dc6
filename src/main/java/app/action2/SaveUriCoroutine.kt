/*
 * Takes persistable read and write access to the chosen uri so it stays usable after restarts. It
 * then copies the first selected file there and posts REFRESH_ALL.
 */
package app.action2

import app.event2.MessageEvent
import android.content.Intent
import android.net.Uri
import org.greenrobot.eventbus.EventBus
import app.base2.AppContext

class SaveUriCoroutine(
    private val uri: Uri,
    private val saver: SaveAsAction
) {
    suspend fun save() {
        val resolver = AppContext.get().contentResolver
        val flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
        resolver.takePersistableUriPermission(uri, flags)

        // selectedFiles must be non-null and non-empty: first() throws on an empty list, and !!
        // throws on null.
        val firstFile = saver.selectedFiles?.first()
        saver.copyFileTo(uri, firstFile!!)

        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
    }
}
