/*
 * Holds one nullable string, e, kept under code shrinking by @Keep.
 */
package com.ralvalor.pdfeditorandriod.bean

import androidx.annotation.Keep

@Keep
data class EndOfServiceBean(
    var e: String? = null,
) {
    override fun toString(): String {
        return "EndOfServiceBean(e=$e)"
    }
}
