package app.docs

import com.ralvalor.pdfeditorandriod.db.FileDatabase
import com.ralvalor.pdfeditorandriod.db.table.PdfInfo

/**
 * 保存PDF信息的挂起函数
 *
 * 将PDF的信息保存到数据库中
 *
 * @param pdfId PDF的ID
 *
 * @see FileDatabase 文件数据库操作对象
 * @see PdfInfo PDF信息实体类
 */
suspend fun PdfInfoSaver(
    pdfId: Long,
    historyPart: Int,
    history: Int,
    historyX: Float,
    historyY: Float,
    historyZoom: Float,
    historyWidth: Int,
    historyHeight: Int
) {
    // 构建PDF信息对象
    val pdfInfo = PdfInfo(null, null, null, null, null, pdfId, historyPart, history, historyX, historyY, historyZoom, historyWidth, historyHeight)

    // 将数据保存到数据库的PdfInfo表中
    FileDatabase.getInstance().pdfInfoDao().insert(pdfInfo)
}
