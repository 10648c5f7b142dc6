/*
 * Pairs one recognized ML Kit text element with its line's index.
 */
package app.ocr

import com.google.mlkit.vision.text.Text

internal data class ElementBean(val lineIndex: Int, val element: Text.Element)
