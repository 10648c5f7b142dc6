/*
 * Response item naming the server-side source files and the converted target file.
 */
package com.ralvalor.pdfeditorandriod.bean

import androidx.annotation.Keep

@Keep
data class ConvertDocumentItemRp(
    var serverFileNames: List<String>? = null,
    val targetFileName: String? = null,
    val targetFileDisplayName: String? = null
)
