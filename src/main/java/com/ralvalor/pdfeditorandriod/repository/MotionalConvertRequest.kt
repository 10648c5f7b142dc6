package com.ralvalor.pdfeditorandriod.repository

import androidx.annotation.Keep

/**
 * 转换请求体
 */
@Keep
internal data class MotionalConvertRequest(
    val fileName: String,
    val files: List<String>,
    val convertType: String,
    val needOcr: Boolean = false
)
