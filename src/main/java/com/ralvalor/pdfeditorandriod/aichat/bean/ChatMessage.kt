/*
 * Holds one chat message in mutable fields, with a role defaulting to "user" and an attached list
 * of Action suggestions.
 */
package com.ralvalor.pdfeditorandriod.aichat.bean

import com.ralvalor.pdfeditorandriod.aichat.action.Action

data class ChatMessage(
    var content: String = "",
    var endContent: String = "",
    var role: String = "user",
    val suggestActions: MutableList<Action> = ArrayList(),
    var actionBean: ActionBean? = null,
    var actionState: Boolean? = null,
    var checked: Boolean = false,
    var checkModel: Boolean = false
)
