/*
 * Holds a result reply: running flag, nullable success, progress defaulting to zero, optional name
 * and URL.
 */
package com.ralvalor.pdfeditorandriod.repository

import androidx.annotation.Keep

@Keep
internal data class MotionalResultResponse(
    val running: Boolean = false,
    val success: Boolean? = null,
    val progress: Float = 0f,
    val name: String? = null,
    val url: String? = null
)
