/*
 * Parses the activity's workName as a file id and shows the delete dialog for that stored record.
 * If the name is null or not numeric, or no record is found, runCatching swallows the failure and
 * nothing is shown.
 */
package app.callbacks2

import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity

/** 按 workName 读取文件记录，找到后交给页面处理 */
suspend fun fileToPdfLoadCoroutine(activity: FileToPdfActivity) {
    runCatching {
        val fileId = activity.workName!!.toLong()
        val table = FileRepository.getById(fileId)
        if (table != null) {
            FileToPdfActivity.showDeleteDialog(activity, table)
        }
    }
}
