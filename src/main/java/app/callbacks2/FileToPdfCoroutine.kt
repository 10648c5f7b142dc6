/*
 * Builds one FileTable per adapter model, where each model is a PicToPdfBean. Each entry is filed
 * under the activity's current folder id, gets the ImageFile type, and takes its display name from
 * its URI, then all entries are converted together. If the adapter is null or has no models,
 * nothing is converted.
 */
package app.callbacks2

import androidx.documentfile.provider.DocumentFile
import app.pdf.model.PicToPdfBean
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.ImageFile

suspend fun FileToPdfCoroutine(activity: FileToPdfActivity) {
    val fileList = activity.adapter?.models?.map { it as PicToPdfBean; FileTable(parentId = activity.fileTable?.id,
        uri = it.uri, type = ImageFile(), name = it.uri.let { DocumentFile.fromSingleUri(activity, it)?.name })
    }
    if (!fileList.isNullOrEmpty()) {
        FileToPdfActivity.convertFiles(activity, fileList)
    }
}
