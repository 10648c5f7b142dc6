/*
 * Conversion request listing file names, with the convert type defaulting to document2pdf.
 */
package com.ralvalor.pdfeditorandriod.bean

import androidx.annotation.Keep

@Keep
data class ConvertDocumentRq(
    var files: List<String> = emptyList(),
    var convertType: String = "document2pdf"
)
