package com.ralvalor.pdfeditorandriod.bean

import androidx.annotation.Keep

/** The compress service's answer to an upload: the id of the uploaded file. */
@Keep
data class CompressUploadRp(val id: String = "")

/** Asks the compress service to compress the uploaded file [id] at the level [type] (low, Medium, strong). */
@Keep
data class CompressStartRq(val id: String, val type: String)

/** The compress service's answer to a start: the id of the job. */
@Keep
data class CompressStartRp(val id: String = "")

/** A conversion or compression job's state: [progress] reaches 1 when [fileUrl] can be downloaded. */
@Keep
data class ConvertDocumentFileSizeRp(val success: Boolean = false, val progress: Float = 0f, val fileUrl: String? = null)
