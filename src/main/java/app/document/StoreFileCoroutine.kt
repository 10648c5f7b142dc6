package app.document

import app.annotation.bridge.EventBus
import app.data.FileRepository
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
import com.ralvalor.pdfeditorandriod.db.table.FileTable

suspend fun storeFile(file: FileTable) {
    // The refresh is broadcast whatever id the insert returned.
    FileRepository.insert(file)
    val eventBus = EventBus.get()
    kc_2.t("REFRESH_ALL", null, 5, eventBus)
}
