/*
 * Copies chosen pages of the open PDF into a new file under the storage root, adds it to the file
 * database and posts a refresh event. execute turns the "pages" param into zero-based indexes with
 * pageIndexes and returns false when none remain. Otherwise extractPages reports the outcome
 * through a BooleanRef that it sets on both paths before returning. On success or failure it calls
 * saveBundle and shows a toast on the main thread.
 */
package com.ralvalor.pdfeditorandriod.aichat.action

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import android.content.Context
import androidx.documentfile.provider.DocumentFile
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.font.model.DocumentInfo
import app.core.InstanceHolder
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.aichat.bean.ActionBean
import app.util.FileNameUtils
import app.util3.saveBundle
import app.base2.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.FileRepository
import app.docs.FileStorage
import app.util3.LogUtils
import app.util3.ResourceUtils
import app.util3.showToast
import java.io.File
import kotlin.jvm.internal.Ref

private suspend fun extractPages(
    pdfDocument: DocumentInfo,
    context: Context,
    intList: List<Int>,
    resultExecute: Ref.BooleanRef
) {
    // Only a non-null document name loses its extension. For example, "report.pdf" gives "report",
    // so newName becomes "report_" plus the extract string plus ".pdf".
    val baseName: String = pdfDocument.name?.substringBeforeLast('.')
        ?: (DocumentFile.fromSingleUri(context, pdfDocument.uri)?.name
            ?: "${System.currentTimeMillis()}.pdf")
    val newName =
        "${baseName}_${ResourceUtils.getString(R.string.extract)}.pdf"
    val directory: String = FileStorage.rootDir
    // The directory must exist before the save below can write into it.
    AppContext.ensureDirectory(directory)
    val pages = intList.toIntArray()
    val manager = InstanceHolder.instance
    val newDocument = manager.extractPages(pdfDocument.size, pages)
    var savePath = directory + File.separator + newName
    // An existing file is never overwritten. uniqueFile picks another name, counting from 1.
    if (AppContext.fileExists(savePath)) {
        savePath = FileNameUtils.uniqueFile(directory, newName).absolutePath
    }
    LogUtils.log(savePath, null)
    // On a failed save no database row is added and no refresh event is posted.
    if (!manager.saveOverwritePath(newDocument, savePath)) {
        resultExecute.element = false
        // The toast is shown on the main thread, while the rest of the work stays on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            saveBundle("dormeNo_extractFail", null)
            showToast(R.string.extract_pages_failed)
        }
        return
    }
    // The database row and refresh event come only after the file is written, so the library never
    // lists a missing file.
    FileRepository.insert(FileTable(path = savePath))
    EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
    resultExecute.element = true
    withContext(Dispatchers.Main) {
        saveBundle("dormeNo_extract", null)
        showToast(R.string.extract_pages_success)
    }
}

/** Write the named pages to a new PDF in the library. */
class ExtractPage : Action(R.string.ai_action_extract_page, R.string.ai_action_extract_page_confirm) {
    override suspend fun execute(context: Context, pdfView: PDFView, pdfDocument: DocumentInfo, fileTable: FileTable?, actionBean: ActionBean): Any? {
        val pages = pageIndexes(actionBean, pdfDocument)
        if (pages.isEmpty()) return false
        val result = Ref.BooleanRef()
        extractPages(pdfDocument, context, pages, result)
        return result.element
    }

    override fun getActionBean() = ActionBean("extract-page", "extract pages to a new document", MutableList(1536) { 0.0 }, params = mapOf("pages" to "string"))
}
