/*
 * Pairs input text with candidate actions; user is read from UserInfo.userId.value whenever an
 * instance is built without one.
 */
package com.ralvalor.pdfeditorandriod.aichat.bean

import user.UserInfo

data class ActionRq(
    var input: String = "",
    var actions: List<ActionBean> = emptyList(),
    var user: String = UserInfo.userId.value
)
