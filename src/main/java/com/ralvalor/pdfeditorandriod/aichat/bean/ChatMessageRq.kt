/*
 * Carries only a message's content and role, with role defaulting to "user".
 */
package com.ralvalor.pdfeditorandriod.aichat.bean

data class ChatMessageRq(
    var content: String = "",
    var role: String = "user"
)
