/*
 * Holds text plus a user id that is read from UserInfo.userId.value whenever one is not passed in.
 */
package com.ralvalor.pdfeditorandriod.aichat.bean

import user.UserInfo

data class AnalyzeRq(
    var text: String = "",
    var user: String = UserInfo.userId.value
)
