/*
 * Mutable holder of three nullable strings, each defaulting to null.
 */
package com.velnolix.net.bean

import androidx.annotation.Keep

@Keep
data class GPTBean(var s: String? = null, var t: String? = null, var e: String? = null)
