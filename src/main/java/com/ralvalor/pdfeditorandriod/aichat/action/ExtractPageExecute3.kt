package com.ralvalor.pdfeditorandriod.aichat.action

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import android.content.Context
import androidx.documentfile.provider.DocumentFile
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.font.model.DocumentInfo
import app.core.InstanceHolder
import files.baseName
import files.duplicateIndex
import files.ensureDirectory
import files.fileExists
import files.uniqueFile
import app.base2.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.FileRepository
import app.docs.FileStorage
import util.EventTracker
import app.util3.LogUtils
import app.util3.ResourceUtils
import app.util3.showToast
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Writes the given pages to a new PDF under the root directory. resultExecute is false when the
 * save fails and true once the file is recorded.
 */
private suspend fun extractPageExecute3(
    pdfDocument: DocumentInfo,
    context: Context,
    intList: List<Int>,
    resultExecute: Ref.BooleanRef
) {
    // Only the document's own name has its extension stripped. The URI name and the timestamp
    // fallback keep theirs, so the suffix is added after it.
    val baseName: String = pdfDocument.name?.baseName
        ?: (DocumentFile.fromSingleUri(context, pdfDocument.uri)?.name
            ?: "${System.currentTimeMillis()}.pdf")
    val newName =
        "${baseName}_${ResourceUtils.getString2(R.string.extract)}.pdf"
    val directory: String = FileStorage.rootDir
    directory.ensureDirectory()
    val pages = intList.toIntArray()
    val manager = InstanceHolder.instance
    val newDocument = manager.extractPages(pdfDocument.size, pages)
    var savePath = directory + File.separator + newName
    // An existing file is never overwritten. uniqueFile picks another name, and its duplicate
    // counter is restarted at 1 first.
    if (savePath.fileExists) {
        duplicateIndex = 1
        savePath = directory.uniqueFile(newName, ".pdf").absolutePath
    }
    LogUtils.log(savePath, null)
    // On failure the file is not added to the repository and no refresh is sent.
    if (!manager.saveOverwritePath(newDocument, savePath)) {
        resultExecute.element = false
        withContext(Dispatchers.Main) {
            EventTracker.logEvent("dormeNo_extractFail", null)
            showToast(R.string.extract_pages_failed)
        }
        return
    }
    FileRepository.insert(FileTable(path = savePath))
    EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
    resultExecute.element = true
    withContext(Dispatchers.Main) {
        EventTracker.logEvent("dormeNo_extract", null)
        showToast(R.string.extract_pages_success)
    }
}
