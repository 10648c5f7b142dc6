/*
 * Pairs a page index with optional content, which may be null.
 */
package com.ralvalor.pdfeditorandriod.aichat.bean

data class ChatPdfPages(
    val pageIndex: Int = 0,
    val content: String? = null,
)
