/*
 * Wraps a list of AnalyzeItem entries, which is empty when built without arguments.
 */
package com.ralvalor.pdfeditorandriod.aichat.bean

data class Analyze(
    val items: List<AnalyzeItem> = emptyList()
)
