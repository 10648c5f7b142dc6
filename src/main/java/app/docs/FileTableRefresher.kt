package app.docs

import app.annotation.bridge.EventBus
import app.data.FileRepository
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2

class FileTableRefresher(private val tableId: Long) {
    suspend fun refresh() {
        val fileTable = FileRepository.findFileTable(tableId)
        // If no row exists for tableId, nothing is upserted and no refresh is broadcast.
        if (fileTable != null) {
            FileRepository.upsertFiles(listOf(fileTable))
            // Tell every screen that shows files to reload them
            kc_2.t("REFRESH_ALL", null, 5, EventBus.instance())
        }
    }
}
