/*
 * Carries one list of Double values, which is empty when built without arguments.
 */
package com.ralvalor.pdfeditorandriod.aichat.bean

data class AnalyzeData(
    val values: List<Double> = emptyList()
)
