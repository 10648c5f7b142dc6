/*
 * Immutable response wrapper holding a nullable payload, a message and a success flag.
 */
package com.velnolix.net.bean

import androidx.annotation.Keep

@Keep
data class Base1Bean<out T>(val data: T? = null, val message: String = "", val success: Boolean = false)
