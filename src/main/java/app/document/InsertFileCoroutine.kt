package app.document

import android.net.Uri
import app.annotation.bridge.EventBus
import app.data.FileRepository
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
import com.ralvalor.pdfeditorandriod.db.table.FileTable

suspend fun insertFile(uri: Uri, viewModel: PdfFileViewModel) {
    // Every other column keeps its default value
    val fileTable = FileTable(uri = uri)

    val insertedId = FileRepository.insert(fileTable)
    // The row is read back by its new id so observers get the stored entry; nothing is posted if
    // the lookup returns null.
    FileRepository.findById(insertedId)?.let {
        viewModel.eventBus.setValue(it)
    }

    // The refresh is broadcast even when the lookup found nothing.
    kc_2.t("REFRESH_ALL", null, 5, EventBus.get())
}
