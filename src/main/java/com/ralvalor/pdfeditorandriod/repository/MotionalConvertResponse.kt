/*
 * Holds a convert reply; Kotlin defaults are false success and null id.
 */
package com.ralvalor.pdfeditorandriod.repository

import androidx.annotation.Keep

@Keep
internal data class MotionalConvertResponse(
    val success: Boolean = false,
    val id: String? = null
)
