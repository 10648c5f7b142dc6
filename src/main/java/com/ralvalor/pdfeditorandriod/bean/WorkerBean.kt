/*
 * Pairs an optional type string with a list of file table rows, which is empty by default.
 */
package com.ralvalor.pdfeditorandriod.bean

import androidx.annotation.Keep
import com.ralvalor.pdfeditorandriod.db.table.FileTable

@Keep
data class WorkerBean(
    var type: String? = null,
    val fileTables: List<FileTable> = emptyList()
)
