package com.ralvalor.pdfeditorandriod.repository

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 任务创建请求体
 */
@Keep
internal data class MotionalCreateRequest(
    val appVersion: String,
    val convertType: String,
    val uuid: String,
    val fileName: String,
    val pageCount: String,
    val fileSize: String,
    val pageFrom: Int? = null,
    val pageTo: Int? = null,
    // 序列化为 "PageCount"，与字符串字段 pageCount 区分
    @SerializedName("PageCount") val requestPageCount: Int,
    val countryCode: String,
    val requestSource: String = "Android",
    val compressMode: String? = null
)
