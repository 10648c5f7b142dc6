package app.ocr

import app.ocr.model.TextBlock

/**
 * Pairs a recognized text block with its line index.
 */
internal data class ElementBean(val lineIndex: Int, val element: TextBlock)
