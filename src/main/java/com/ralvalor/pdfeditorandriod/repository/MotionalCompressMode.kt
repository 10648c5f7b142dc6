/*
 * Lists three compression strengths; @Keep stops code shrinking from renaming them.
 */
package com.ralvalor.pdfeditorandriod.repository

import androidx.annotation.Keep

@Keep
enum class MotionalCompressMode {
    Low,
    Medium,
    Strong
}
