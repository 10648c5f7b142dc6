/*
 * Searches the panel's document for the text across the total pages, then passes the found pages
 * to PdfInfoQueryCallable, which Room runs in a transaction.
 */
package aichat.ui

import androidx.room.CoroutinesRoom
import app.db.AppDatabase
import app.task.PdfInfoQueryCallable
import app.util3.LogUtils

class SavePagesJob(
    private val text: String,
    private val owner: AiChatPanel,
    private val total: Int
) {

    suspend fun run() {
        LogUtils.error(text)
        val pages = owner.searchPages(text, total)
        val dao = AppDatabase.aiSummeryDim()
        CoroutinesRoom.execute(dao.database, true, PdfInfoQueryCallable(3, dao, pages))
    }
}
