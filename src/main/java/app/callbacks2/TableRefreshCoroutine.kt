/*
 * Saves the changed file record and only then posts REFRESH_ALL, so listeners reload after the
 * update has been written.
 */
package app.callbacks2

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/**
 * 协程闭包：更新文件记录并发送 REFRESH_ALL 通知
 */
suspend fun tableRefreshCoroutine(table: FileTable) {
    FileRepository.update(table)
    EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
}
