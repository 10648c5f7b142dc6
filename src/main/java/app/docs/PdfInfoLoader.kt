/*
 * Reads the saved reading position of a PDF from the database and passes its seven fields to the
 * callback in the order part, history, x, y, zoom, width, height. A missing record or any thrown
 * error, including a null pdfId hitting the !! check, yields seven nulls. A null callback means
 * nothing is reported.
 */
package app.docs

import com.ralvalor.pdfeditorandriod.db.FileDatabase
import com.ralvalor.pdfeditorandriod.db.table.PdfInfo

/**
 * 加载PDF信息的挂起函数
 *
 * 从数据库中查询指定 PDF 的信息，通过回调将查询结果返回给调用者
 * 没有记录或查询失败时，回调的参数全部为 null
 *
 * @param pdfId PDF的ID
 * @param callback 回调函数，接收7个参数
 *
 * @see FileDatabase 文件数据库操作对象
 * @see PdfInfo PDF信息实体类
 */
suspend fun PdfInfoLoader(
    pdfId: Long?,
    callback: ((Int?, Int?, Float?, Float?, Float?, Int?, Int?) -> Unit)?
) {
    try {
        val info: PdfInfo? = FileDatabase.getInstance().pdfInfoDao().findByFileId(pdfId!!) as PdfInfo?
        if (callback != null) {
            if (info == null) {
                callback(null, null, null, null, null, null, null)
            } else {
                callback(
                    info.historyPart,
                    info.history,
                    info.historyX,
                    info.historyY,
                    info.historyZoom,
                    info.historyWidth,
                    info.historyHeight
                )
            }
        }
    } catch (e: Throwable) {
        callback?.invoke(null, null, null, null, null, null, null)
    }
}
