package app.document

import app.annotation.bridge.EventBus
import app.repository.FileTableRepository
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/**
 * Passes [fileTable] to [FileTableRepository.refresh], then posts `REFRESH_ALL`.
 */
suspend fun refreshAll(fileTable: FileTable) {
    FileTableRepository.refresh(fileTable)
    // REFRESH_ALL is posted only after refresh returns. If refresh throws, no event is sent.
    kc_2.t("REFRESH_ALL", null, 5, EventBus.getInstance())
}
