/*
 * Records usage, textIndex and textLength, all zero by default, alongside an AnalyzeData list.
 */
package com.ralvalor.pdfeditorandriod.aichat.bean

data class AnalyzeItem(
    var usage: Int = 0,
    var textIndex: Int = 0,
    var textLength: Int = 0,
    val data: List<AnalyzeData> = emptyList()
)
