/*
 * Holds a create reply: success flag, token and URL list, defaulting to false or null.
 */
package com.ralvalor.pdfeditorandriod.repository

import androidx.annotation.Keep

@Keep
internal data class MotionalCreateResponse(
    val success: Boolean = false,
    val token: String? = null,
    val urls: List<String>? = null
)
