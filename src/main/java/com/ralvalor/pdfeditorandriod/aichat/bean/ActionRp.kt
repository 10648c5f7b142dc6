/*
 * Holds an action name and optional string parameters, both mutable and defaulting to empty or
 * null.
 */
package com.ralvalor.pdfeditorandriod.aichat.bean

data class ActionRp(
    var name: String = "",
    var params: Map<String, String>? = null
)
