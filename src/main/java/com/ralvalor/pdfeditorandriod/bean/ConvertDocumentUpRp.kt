/*
 * Upload response carrying the stored file name and a success flag.
 */
package com.ralvalor.pdfeditorandriod.bean

import androidx.annotation.Keep

@Keep
data class ConvertDocumentUpRp(
    var fileName: String? = null,
    var success: Boolean = false
)
