/*
 * Conversion response holding a success flag and per-target results, null when absent.
 */
package com.ralvalor.pdfeditorandriod.bean

import androidx.annotation.Keep

@Keep
data class ConvertDocumentRp(
    var files: List<ConvertDocumentItemRp>? = null,
    var success: Boolean = false
)
