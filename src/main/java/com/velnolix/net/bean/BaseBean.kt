/*
 * Immutable response wrapper with nullable content, a message text and a success flag.
 */
package com.velnolix.net.bean

import androidx.annotation.Keep

@Keep
data class BaseBean<T>(val content: T? = null, val messaage: String = "", val success: Boolean = false)
