package app.action2

import app.event2.MessageEvent
import app.repository.FileRepository
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/**
 * Removes the files from the recent list, announces the change and clears the selection.
 */
suspend fun removeRecentCoroutine(
    sourceFiles: List<FileTable>,
    onSuccess: ((List<FileTable>) -> Unit)?
) {
    // Awaited before the refresh event is posted and before onSuccess runs.
    FileRepository.removeRecent(sourceFiles)
    tc.c.b().e(MessageEvent(sourceFiles, "REFRESH_REMOVE_RECENT", 1))
    if (onSuccess != null) {
        onSuccess.invoke(sourceFiles)
    }
    kc_2.t("UNSELECT_MODEL", null, 5, tc.c.b())
}
