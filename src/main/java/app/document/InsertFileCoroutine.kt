/*
 * Stores a new file row for a URI, reloads it by id into the view model, then posts a refresh.
 */
package app.document

import app.event2.MessageEvent
import android.net.Uri
import org.greenrobot.eventbus.EventBus
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.db.table.FileTable

suspend fun insertFile(uri: Uri, viewModel: PdfFileViewModel) {
    // Every other column keeps its default value
    val fileTable = FileTable(uri = uri)

    val insertedId = FileRepository.insert(fileTable)
    FileRepository.getById(insertedId)?.let {
        viewModel.eventBus.setValue(it)
    }

    // Posted even when the reload finds no row.
    EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
}
