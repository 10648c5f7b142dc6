package com.ralvalor.pdfeditorandriod.bean

import app.font.charset.AnnotationTool

/**
 * One annotation as the annotation list shows it: the page's annotation-list handle, the
 * annotation's own handle, its page and tool, its text, colour, labels and quoted text, and the
 * list's selection and animation state.
 */
class AnnotationInfo(
    var annotationId: Long,
    var annotationKey: Long,
    var pageIndex: Int,
    var tool: AnnotationTool?,
    var text: String?,
    var avatar: String,
    var salt: Int,
    var label: List<Any?>?,
    var quote: String,
    var selected: Boolean,
    var hasAnim: Boolean,
)
