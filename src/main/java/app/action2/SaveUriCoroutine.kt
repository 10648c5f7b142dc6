package app.action2

import android.content.Intent
import android.net.Uri
import app.annotation.bridge.EventBus
import app.base2.AppContext
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2

class SaveUriCoroutine(
    private val uri: Uri,
    private val saver: AnnotHandler11
) {
    suspend fun save() {
        val resolver = AppContext.get().contentResolver
        val flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
        // Keeps read and write access to the uri across restarts. This throws if the uri was not
        // granted as persistable.
        resolver.takePersistableUriPermission(uri, flags)

        // Throws if there is no selection or it is empty.
        val firstFile = saver.selectedFiles?.first()
        saver.copyFileTo(uri, firstFile!!)

        kc_2.t("REFRESH_ALL", null, 5, EventBus.getBus())
    }
}
