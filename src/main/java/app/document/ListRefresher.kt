package app.document

import app.annotation.bridge.EventBus
import app.repository.FileRepository
import app.util3.BufferUtils
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/**
 * Writes [updatedFile] to the repository and posts a "REFRESH_ALL" event.
 */
internal suspend fun listRefresher(updatedFile: FileTable) {
    val files = BufferUtils.toSingletonList(updatedFile)
    // The refresh is posted only after the update returns; an update that throws posts nothing.
    FileRepository.updateFiles(files)
    kc_2.t("REFRESH_ALL", null, 5, EventBus.b())
}
