/*
 * Describes a PDF by name, page count and a mutable list of pages.
 */
package com.ralvalor.pdfeditorandriod.aichat.bean

data class ChatPdf(
    val fileName: String = "",
    val pageCount: Int = 0,
    var pages: MutableList<ChatPdfPages> = arrayListOf()
)
