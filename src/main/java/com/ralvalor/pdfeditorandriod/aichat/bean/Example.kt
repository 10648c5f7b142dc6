/*
 * Holds two strings, q and a, each empty by default.
 */
package com.ralvalor.pdfeditorandriod.aichat.bean

data class Example(
    val q: String = "",
    val a: String = ""
)
