package app.callbacks2

import androidx.documentfile.provider.DocumentFile
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.ImageFile

suspend fun FileToPdfCoroutine(activity: FileToPdfActivity) {
    // Every item becomes an ImageFile row under the current folder's id. The name is null when the
    // uri is null or its name cannot be read.
    val fileList = activity.adapter?.items()?.map { FileTable(parentId = activity.fileTable?.id,
        uri = it.uri, fileType = ImageFile(), fileName = it.uri?.let { DocumentFile.fromSingleUri(activity, it)?.name })
    }
    // If there is no adapter or no items, nothing is converted.
    if (!fileList.isNullOrEmpty()) {
        FileToPdfActivity.convertFiles(activity, fileList)
    }
}
