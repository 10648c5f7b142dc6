package com.ralvalor.pdfeditorandriod.aichat.action

import app.font.model.DocumentInfo
import app.core.InstanceHolder
import app.font.charset.AnnotationDefaults

/**
 * Duplicate indices are kept, so deletePage runs once per occurrence.
 */
private suspend fun deletePageExecute4(intList: List<Int>, pdfDocument: DocumentInfo) {
    AnnotationDefaults.autoSaveEnabled = true
    // Delete from the highest page index down so the remaining indices stay valid.
    intList.sortedDescending().forEach {
        InstanceHolder.instance.deletePage(pdfDocument, it)
    }
}
