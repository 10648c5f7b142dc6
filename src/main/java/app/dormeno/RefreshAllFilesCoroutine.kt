package app.dormeno

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import event.EventHub
import kotlin.jvm.internal.Ref
import repository.FileRepository

/**
 * Refreshes the file record named by fileName.element, then posts REFRESH_ALL on the event bus.
 */
internal suspend fun refreshAllFiles(
    fileName: Ref.ObjectRef<String>
) {
    FileRepository.refreshFile(FileTable(fileName.element))
    kc_2.t("REFRESH_ALL", null, 5, EventHub.getBus())

}
