/*
 * Imports an image from a Uri into the file list. Non-image input only shows a toast. Otherwise a
 * FileTable row is inserted, read back by its id and pushed to viewModel.eventBus, and REFRESH_ALL
 * is broadcast.
 */
package app.document

import app.util3.showToast
import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import android.net.Uri
import app.docs.FileInfoRepository
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/**
 * 从 Uri 导入图片到文件列表。
 */
class ImageImporter(
    private val uri: Uri,
    private val viewModel: PdfFileViewModel
) {

    suspend fun run() {
        val info = FileInfoRepository.isImageFile(uri)
        if (!info) {
            showToast(R.string.un_image_format)
            return
        }
        val file = FileTable(uri = uri)
        val id = FileRepository.insert(file)
        // The view model is notified only if the inserted row can be read back.
        FileRepository.getById(id)?.let {
            viewModel.eventBus.value = it
        }
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
    }
}
