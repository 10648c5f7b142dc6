package app.callbacks2

import app.events.EventDispatcher
import app.repository.FileRepository
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/**
 * 协程闭包：更新文件记录并发送 REFRESH_ALL 通知
 */
suspend fun tableRefreshCoroutine(table: FileTable) {
    FileRepository.updateFile(table)
    // Sent only after updateFile returns, so REFRESH_ALL never precedes the write.
    kc_2.t("REFRESH_ALL", null, 5, EventDispatcher.get())
}
