/*
 * Bundles PDF, messages and flags; user id and locale language tag default from values read at
 * each construction.
 */
package com.ralvalor.pdfeditorandriod.aichat.bean

import user.UserInfo
import app.util3.LocaleUtils

data class ChatRq(
    var pdf: ChatPdf? = null,
    var messages: List<ChatMessageRq> = emptyList(),
    var user: String = UserInfo.userId.value,
    val stream: Boolean = true,
    val language: String = LocaleUtils.getCurrentLocale().toLanguageTag()
)
