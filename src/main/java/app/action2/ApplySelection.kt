package app.action2

import com.ralvalor.pdfeditorandriod.db.table.FileTable

/** The compress [level] chosen for [files]: compresses them; [onShow] hears true at the start and false once queued. */
@Suppress("UNCHECKED_CAST")
suspend fun applySelection(onShow: ((Any?) -> Any?)?, level: String, files: List<*>?) =
    CompressWorkerCoroutine(onShow as ((Boolean) -> Unit)?, level, files as List<FileTable>?).run()
