/*
 * Describes one action: a name, optional description, an embedding vector that can be replaced or
 * edited, string parameters, examples, and static and disabled flags.
 */
package com.ralvalor.pdfeditorandriod.aichat.bean

data class ActionBean(
    val name: String = "",
    val desc: String? = null,
    var embedding: MutableList<Double> = mutableListOf(),
    var params: Map<String, String>? = null,
    val examples: List<Example>? = null,
    val static: Boolean = false,
    val disabled: Boolean = false
)
