package app.document

import android.content.Context
import app.action2.ToolAction
import app.callbacks.SignerActionHandler
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The action gets the open file, or the copy SaveEditedFileTask writes when it was edited.
internal suspend fun openPdfCoroutine(file: FileTable, item: ToolAction, pdfView: PDFView, context: Context, viewModel: FileViewModel) {
    val fileRef = Ref.ObjectRef<FileTable>()
    fileRef.element = file
    withContext(Dispatchers.IO) { SaveEditedFileTask(fileRef, pdfView, file).run() }
    item.process(listOf(fileRef.element), context, SignerActionHandler(4, viewModel), ActionDispatcher(2, viewModel, item)) // the result reaches operationLiveData
}
